/*
 * Builds a three-part token whose payload holds one permission with an expires_at value in
 * seconds, and checks that isSubscriber compares that expiry with the millisecond time it is
 * given.
 */
package uk.co.tellelio.android.nitro.request.identity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class JWTAccessTokenHelperTest {

    private static String token(String header, long expiresAtSeconds) {
        // Header and payload are Base64url without padding, as JWT segments are; the third segment
        // is a fixed string.
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String payload = "{\"permissions\":[{\"name\":\"FeedApps\",\"scopes\":[\"accessSmartPhoneApps\"],\"expires_at\":"
                + expiresAtSeconds + "}]}";
        return encoder.encodeToString(header.getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".c2lnbmF0dXJl";
    }

    @Test
    public void signedTokenIsReadAndItsExpiryJudgedAgainstTheGivenDate() throws Exception {
        long now = 1_700_000_000_000L;
        String header = "{\"alg\":\"HS256\",\"typ\":\"JWT\"}";

        // now / 1000 turns milliseconds into seconds: 1_700_000_000_000 ms gives 1_700_000_000 s,
        // so an expiry of 1_700_000_060 lies ahead and 1_699_999_940 has passed.
        assertTrue(JWTAccessTokenHelper.isSubscriber(token(header, now / 1000 + 60), now));
        assertFalse(JWTAccessTokenHelper.isSubscriber(token(header, now / 1000 - 60), now));
    }
}
