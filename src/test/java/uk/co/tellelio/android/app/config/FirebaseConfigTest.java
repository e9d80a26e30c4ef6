/*
 * Checks the config's shipped defaults and its mock-server override, using fresh instances. The
 * second test shows that addresses written by one instance are read by another, and that they
 * redirect endpoints only while mock servers are enabled; a null address leaves its endpoint at
 * the shipped value.
 */
package uk.co.tellelio.android.app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseConfigTest {

    @Test
    public void valuesAreTheShippedDefaultsWithThePaywallOn() {
        FirebaseConfig config = new FirebaseConfig();

        assertTrue(config.paywallEnabled());
        assertTrue(config.streamSectionLayout().contains("article"));
        assertEquals("https://content.tellelio.example/", config.contentApiEndpoint());
        assertEquals(50, config.mytFeedApiPageSize());
        assertEquals("/news", config.streamSectionAdUnitIdMap().get("news"));
        assertEquals("Monthly", config.getRenewalPeriod("tellelio_premium_monthly"));
    }

    @Test
    public void storedMockServerAddressesPointTheEndpointsWhileEnabled() {
        new FirebaseConfig().setMockServerIpAddresses("127.0.0.1:9292", null, "127.0.0.1:9293");
        FirebaseConfig config = new FirebaseConfig();
        // Storing addresses does not by itself enable the mock servers; that takes a separate
        // call.
        assertFalse(config.areMockServersEnabled());

        config.enableMockServers(true);
        assertEquals("http://127.0.0.1:9292/", config.contentApiEndpoint());
        assertEquals("https://auth.tellelio.example/", config.authApiEndpoint());
        assertEquals("http://127.0.0.1:9293/", config.preferenceAPIEndPoint());

        // Disabling restores the shipped endpoint without clearing the stored addresses.
        config.enableMockServers(false);
        assertEquals("https://content.tellelio.example/", config.contentApiEndpoint());
    }
}
