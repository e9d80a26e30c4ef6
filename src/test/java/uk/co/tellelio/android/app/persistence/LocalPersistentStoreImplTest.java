/*
 * Checks the local persistent store after a real login on the server. A second store built on the
 * same context and config must read the login back, and the shared preferences file must hold no
 * token as written. The second test moves the emulated system clock to find when the
 * privacy-policy popup becomes due again.
 */
package uk.co.tellelio.android.app.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import uk.co.tellelio.corelib.StandInServerTest;

@RunWith(RobolectricTestRunner.class)
public class LocalPersistentStoreImplTest extends StandInServerTest {

    @Test
    public void loginTokensSurviveANewStoreAndAreStoredEncrypted() {
        String pid = logIn(false);

        // This passes only if this store's encryption reads what the first store wrote.
        LocalPersistentStoreImpl again = new LocalPersistentStoreImpl(context, config, () -> new EncryptionImpl("test key"));

        assertTrue(again.isLoggedIn());
        assertEquals(pid, again.getLastKnowPid());
        assertEquals(store.getUserRefreshToken(), again.getUserRefreshToken());
        Map<String, ?> stored = context.getSharedPreferences("APP_DATA", Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : stored.entrySet()) {
            // No key may name a token, and no value may contain the access token in its plain
            // form.
            assertFalse(entry.getKey().contains("token") || String.valueOf(entry.getValue()).contains(store.getUserToken()));
        }
    }

    /** Instrumented, so that the store reads the emulator's clock, which the test moves on. */
    @Config(instrumentedPackages = "uk.co.tellelio.android.app.persistence")
    @Test
    public void gdprPopupIsDueAgainOnceTheConfiguredPeriodHasPassed() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis())); // from 1970 to now
        assertTrue(store.shouldShowPrivacyPolicy());
        store.setPrivacyPolicySeen();
        assertFalse(store.shouldShowPrivacyPolicy());

        // One second short of the configured period the popup is not yet due; it is due once
        // exactly that many seconds have passed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(config.gdprPopupDisplayPeriodSeconds() - 1));
        assertFalse(store.shouldShowPrivacyPolicy());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(store.shouldShowPrivacyPolicy());
    }
}
