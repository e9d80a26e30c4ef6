/*
 * Assigns each injected dependency straight to the matching package-private field of a
 * LoginBaseActivity, with one static setter per field. It does no checks and holds no state. The
 * setters must run before LoginBaseActivity.onCreate builds its analytics object, which reads
 * localStore.
 */
package uk.co.tellelio.android.app.ui.login.controller;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.content.ContentRepository;
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator;
import uk.co.tellelio.corelib.UserManager;

public final class LoginBaseActivity_MembersInjector {

    public static void injectUserManager(LoginBaseActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }

    public static void injectConfig(LoginBaseActivity instance, RemoteConfig config) {
        instance.config = config;
    }

    public static void injectLocalStore(LoginBaseActivity instance, LocalPersistentStore localStore) {
        instance.localStore = localStore;
    }

    public static void injectAdGenerator(LoginBaseActivity instance, StreamAdGenerator adGenerator) {
        instance.adGenerator = adGenerator;
    }

    public static void injectContentRepo(LoginBaseActivity instance, ContentRepository contentRepo) {
        instance.contentRepo = contentRepo;
    }
}
