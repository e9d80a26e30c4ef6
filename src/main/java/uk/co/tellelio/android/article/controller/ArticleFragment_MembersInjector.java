/*
 * Static setters that write each dependency straight into ArticleFragment's package-private
 * fields, one method per field, with no checks or copying. The fragment's onStart uses view,
 * content, user and prefs, so these must have run before it starts. reloadArticle checks content
 * for null, which covers calls made before injection.
 */
package uk.co.tellelio.android.article.controller;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.content.ContentRepository;
import uk.co.tellelio.android.app.content.net.NetworkStateDetector;
import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.android.article.ads.ArticleAdGenerator;
import uk.co.tellelio.android.article.ads.ArticleAdInjector;
import uk.co.tellelio.android.article.ui.ArticleView;
import uk.co.tellelio.android.article.ui.model.ArticleTransformer;
import uk.co.tellelio.corelib.UserManager;

public final class ArticleFragment_MembersInjector {

  public static void injectView(ArticleFragment instance, ArticleView view) {
    // The assigned view is also what baseView() returns to the base fragment.
    instance.view = view;
  }

  public static void injectContent(ArticleFragment instance, ContentRepository content) {
    instance.content = content;
  }

  public static void injectUser(ArticleFragment instance, UserManager user) {
    instance.user = user;
  }

  public static void injectNetworkDetector(
      ArticleFragment instance, NetworkStateDetector networkDetector) {
    instance.networkDetector = networkDetector;
  }

  public static void injectPrefs(ArticleFragment instance, PreferencesManager prefs) {
    instance.prefs = prefs;
  }

  public static void injectTransformer(ArticleFragment instance, ArticleTransformer transformer) {
    instance.transformer = transformer;
  }

  public static void injectConfig(ArticleFragment instance, RemoteConfig config) {
    instance.config = config;
  }

  public static void injectAdGenerator(ArticleFragment instance, ArticleAdGenerator adGenerator) {
    instance.adGenerator = adGenerator;
  }

  public static void injectAdInjector(ArticleFragment instance, ArticleAdInjector adInjector) {
    instance.adInjector = adInjector;
  }
}
