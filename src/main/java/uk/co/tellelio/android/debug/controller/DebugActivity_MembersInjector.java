/*
 * Static setters that Dagger uses to place each dependency into a DebugActivity's injected fields.
 * They write the package-visible fields directly, which is why this class sits in the same package
 * as the activity.
 */
package uk.co.tellelio.android.debug.controller;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.debug.ui.DebugView;
import uk.co.tellelio.corelib.contentapi.ContentApi;
import uk.co.tellelio.corelib.net.AuthApi;
import uk.co.tellelio.corelib.net.IdentityApi;

public final class DebugActivity_MembersInjector {
    /**
     * Assigns without any null check, so whatever is passed, null included, lands in the field.
     */
    public static void injectConfig(DebugActivity instance, RemoteConfig config) {
        instance.config = config;
    }

    public static void injectView(DebugActivity instance, DebugView view) {
        instance.view = view;
    }

    public static void injectPrefs(DebugActivity instance, LocalPersistentStore prefs) {
        instance.prefs = prefs;
    }

    public static void injectAuthApi(DebugActivity instance, AuthApi authApi) {
        instance.authApi = authApi;
    }

    public static void injectIdentityApi(DebugActivity instance, IdentityApi identityApi) {
        instance.identityApi = identityApi;
    }

    public static void injectContentApi(DebugActivity instance, ContentApi contentApi) {
        instance.contentApi = contentApi;
    }
}
