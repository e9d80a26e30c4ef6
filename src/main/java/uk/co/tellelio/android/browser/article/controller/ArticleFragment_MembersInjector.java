/*
 * Sets each injectable field of ArticleFragment through static methods that take the target
 * fragment and write one package-private field directly, with no checks or copying. The user and
 * userManager fields are both UserManager and each has its own method, so the two fields can hold
 * different instances. A field whose method is never called stays null, and reloadArticle, for
 * example, then requests nothing.
 */
package uk.co.tellelio.android.browser.article.controller;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.browser.article.ads.ArticleAdGenerator;
import uk.co.tellelio.android.browser.article.analytics.ArticleAnalytics;
import uk.co.tellelio.android.browser.article.ui.ArticleView;
import uk.co.tellelio.android.browser.article.ui.model.ArticleTransformer;
import uk.co.tellelio.android.browser.repo.ArticleRepository;
import uk.co.tellelio.android.common.RxSchedulers;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.corelib.PremiumTasterLookup;
import uk.co.tellelio.corelib.UserManager;

public final class ArticleFragment_MembersInjector {
  public static void injectView(ArticleFragment instance, ArticleView view) {
    instance.view = view;
  }

  public static void injectContent(ArticleFragment instance, ArticleRepository content) {
    instance.content = content;
  }

  public static void injectUser(ArticleFragment instance, UserManager user) {
    instance.user = user;
  }

  public static void injectAdGenerator(ArticleFragment instance, ArticleAdGenerator adGenerator) {
    instance.adGenerator = adGenerator;
  }

  public static void injectTransformer(ArticleFragment instance, ArticleTransformer transformer) {
    instance.transformer = transformer;
  }

  public static void injectLocalStore(ArticleFragment instance, LocalPersistentStore localStore) {
    instance.localStore = localStore;
  }

  public static void injectConfig(ArticleFragment instance, RemoteConfig config) {
    instance.config = config;
  }

  public static void injectPremiumTasterLookupImpl(ArticleFragment instance, PremiumTasterLookup premiumTasterLookupImpl) {
    instance.premiumTasterLookupImpl = premiumTasterLookupImpl;
  }

  public static void injectNetworkDetector(ArticleFragment instance, NetworkStateDetector networkDetector) {
    instance.networkDetector = networkDetector;
  }

  public static void injectSchedulers(ArticleFragment instance, RxSchedulers schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectAnalytics(ArticleFragment instance, ArticleAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserManager(ArticleFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
