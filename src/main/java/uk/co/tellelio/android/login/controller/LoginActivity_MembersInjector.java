/*
 * Assigns given UserManager, LoginView and RemoteConfig instances straight to LoginActivity's
 * matching package-visible fields, one static setter per field, with no checks.
 */
package uk.co.tellelio.android.login.controller;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.login.ui.LoginView;
import uk.co.tellelio.corelib.UserManager;

public final class LoginActivity_MembersInjector {
    public static void injectUser(LoginActivity instance, UserManager user) {
        instance.user = user;
    }

    public static void injectView(LoginActivity instance, LoginView view) {
        instance.view = view;
    }

    public static void injectConfig(LoginActivity instance, RemoteConfig config) {
        instance.config = config;
    }
}
