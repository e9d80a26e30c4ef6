/*
 * Assigns a LocalPersistentStore and a RemoteConfig straight onto the matching fields of a given
 * PrivacyPolicyActivity, one static method per field, with no checks on the values.
 */
package uk.co.tellelio.android.app.ui.privacy;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;

public final class PrivacyPolicyActivity_MembersInjector {

    public static void injectStore(PrivacyPolicyActivity obj, LocalPersistentStore store) {
        obj.store = store;
    }

    public static void injectConfig(PrivacyPolicyActivity obj, RemoteConfig config) {
        obj.config = config;
    }
}
