/*
 * Dagger factory that builds a new ArticleAnalyticsImpl on every get(). It reads a UserManager and
 * a PreferencesManager from its two providers at that moment. create builds the factory from the
 * same providers.
 */
package uk.co.tellelio.android.article.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.corelib.UserManager;

public final class ArticleAnalyticsImpl_Factory implements Factory<ArticleAnalyticsImpl> {
  private final Provider<UserManager> userProvider;

  private final Provider<PreferencesManager> prefsProvider;

  public ArticleAnalyticsImpl_Factory(
      Provider<UserManager> userProvider, Provider<PreferencesManager> prefsProvider) {
    this.userProvider = userProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ArticleAnalyticsImpl get() {
    // The providers are asked on each call, and sitting in the same package gives access to the
    // package-private constructor.
    return new ArticleAnalyticsImpl(userProvider.get(), prefsProvider.get());
  }

  public static Factory<ArticleAnalyticsImpl> create(
      Provider<UserManager> userProvider, Provider<PreferencesManager> prefsProvider) {
    return new ArticleAnalyticsImpl_Factory(userProvider, prefsProvider);
  }
}
