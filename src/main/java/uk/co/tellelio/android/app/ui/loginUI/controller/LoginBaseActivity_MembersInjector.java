/*
 * Static setters that assign the package-private dependencies of LoginBaseActivity. They must run
 * before the activity's onCreate builds its analytics from prefs.
 */
package uk.co.tellelio.android.app.ui.loginUI.controller;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.corelib.UserManager;

public final class LoginBaseActivity_MembersInjector {

    public static void injectConfig(LoginBaseActivity instance, RemoteConfig config) {
        instance.config = config;
    }

    public static void injectPrefs(LoginBaseActivity instance, PreferencesManager prefs) {
        instance.prefs = prefs;
    }

    public static void injectUserManager(LoginBaseActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
