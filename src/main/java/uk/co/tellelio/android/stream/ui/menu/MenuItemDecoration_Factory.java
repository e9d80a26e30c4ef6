/*
 * Dagger factory that builds a MenuItemDecoration from provided Resources.
 */
package uk.co.tellelio.android.stream.ui.menu;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuItemDecoration_Factory implements Factory<MenuItemDecoration> {
  private final Provider<Resources> resourcesProvider;

  public MenuItemDecoration_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Fetches Resources from the provider on each call and builds a new decoration, so the dimension
   * is read again each time.
   */
  @Override public MenuItemDecoration get() {
    return new MenuItemDecoration(resourcesProvider.get());
  }

  public static Factory<MenuItemDecoration> create(Provider<Resources> resourcesProvider) {
    return new MenuItemDecoration_Factory(resourcesProvider);
  }
}
