/*
 * Static setters that each write one dependency into a field of a browser activity instance. Each
 * method assigns exactly one field and does nothing else, so the caller decides which fields are
 * set and in what order. No argument is checked, and a null is stored as is.
 */
package uk.co.tellelio.android.browser.controller;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.browser.article.ads.ArticleAdGenerator;
import uk.co.tellelio.android.browser.article.analytics.ArticleAnalytics;
import uk.co.tellelio.android.browser.ui.BrowserView;
import uk.co.tellelio.android.common.analytics.saved.SavedAnalytics;
import uk.co.tellelio.android.content.PreferenceRepository;
import uk.co.tellelio.corelib.PremiumTasterLookup;
import uk.co.tellelio.corelib.UserManager;

public final class BrowserActivity_MembersInjector {

    /**
     * The activity's fields are written directly from this class, so they must be visible within
     * this package and cannot be private.
     */
    public static void injectView(BrowserActivity instance, BrowserView view) {
        instance.view = view;
    }

    public static void injectAnalytics(BrowserActivity instance, ArticleAnalytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectSavedAnalytics(BrowserActivity instance, SavedAnalytics savedAnalytics) {
        instance.savedAnalytics = savedAnalytics;
    }

    public static void injectConfig(BrowserActivity instance, RemoteConfig config) {
        instance.config = config;
    }

    public static void injectUserManager(BrowserActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }

    public static void injectAdGenerator(BrowserActivity instance, ArticleAdGenerator adGenerator) {
        instance.adGenerator = adGenerator;
    }

    public static void injectPreferenceRepository(BrowserActivity instance,
            PreferenceRepository preferenceRepository) {
        instance.preferenceRepository = preferenceRepository;
    }

    public static void injectPremiumTasterLookup(BrowserActivity instance,
            PremiumTasterLookup premiumTasterLookup) {
        instance.premiumTasterLookup = premiumTasterLookup;
    }
}
