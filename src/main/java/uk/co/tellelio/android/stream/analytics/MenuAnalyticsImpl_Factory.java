/*
 * Hands Dagger one shared factory instance; each get call still builds a new MenuAnalyticsImpl,
 * which takes no arguments.
 */
package uk.co.tellelio.android.stream.analytics;

import dagger.internal.Factory;

public final class MenuAnalyticsImpl_Factory implements Factory<MenuAnalyticsImpl> {
  private static final MenuAnalyticsImpl_Factory INSTANCE = new MenuAnalyticsImpl_Factory();

  public static Factory<MenuAnalyticsImpl> create() {
    return INSTANCE;
  }

  @Override
  public MenuAnalyticsImpl get() {
    return new MenuAnalyticsImpl();
  }
}
