/*
 * Reads the subscriber status an access token grants from its claims. parse picks the JWT class
 * from the header's alg. isSubscriber walks the payload's permissions array to the first FeedApps
 * entry and checks its scopes for accessSmartPhoneApps. When that scope is present,
 * isSubscriptionExpired compares the entry's expires_at, in seconds, with the caller's date in
 * milliseconds.
 */
package uk.co.tellelio.android.nitro.request.identity;

import com.nimbusds.jose.Algorithm;
import com.nimbusds.jose.Header;
import com.nimbusds.jose.JOSEObject;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.util.Base64URL;
import com.nimbusds.jose.util.JSONObjectUtils;
import com.nimbusds.jwt.EncryptedJWT;
import com.nimbusds.jwt.JWT;
import com.nimbusds.jwt.PlainJWT;
import com.nimbusds.jwt.SignedJWT;

import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

import uk.co.tellelio.android.util.TMGLog;

public class JWTAccessTokenHelper {

    private static final TMGLog logger = TMGLog.getLogger(JWTAccessTokenHelper.class);

    /**
     * actualDate is in epoch milliseconds, while expires_at is in seconds; a ParseException from
     * reading the token goes to the caller.
     */
    public static boolean isSubscriber(String accessToken, long actualDate) throws ParseException {

        JWT jwtPlain = parse(accessToken);
        JSONObject payload = ((JOSEObject) jwtPlain).getPayload().toJSONObject();

        logger.d("[isSubscriber] payload=" + payload);

        boolean subscriber = false;

        // The payload must hold a permissions array of objects, each with a name; entries not
        // named FeedApps are skipped.
        JSONArray permissions = (JSONArray) payload.get("permissions");

        for (int i = 0; i < permissions.size(); i++) {

            JSONObject permission = (JSONObject) permissions.get(i);
            String permissionName = (String) permission.get("name");

            if ("FeedApps".equals(permissionName)) {

                JSONArray scopes = (JSONArray) permission.get("scopes");

                // Scopes match only by exact, case-sensitive string equality, so a non-string
                // scope never matches.
                for (Object scope : scopes) {
                    if ("accessSmartPhoneApps".equals(scope)) {
                        subscriber = true;
                        break;
                    }
                }

                // Expiry is checked only when the scope was found, so a FeedApps entry without the
                // scope gives false whatever its expires_at.
                if (subscriber) {
                    subscriber = !isSubscriptionExpired((Long) permission.get("expires_at"), actualDate);
                }

                // Stops at the first FeedApps entry, so a later entry with the same name is never
                // consulted.
                break;
            }
        }

        logger.d("[isSubscriber] subscriber=" + subscriber);

        return subscriber;
    }

    /**
     * A subscription is expired only when it ends strictly before actualDate. For example,
     * expires_at 1000 s becomes 1,000,000 ms, so actualDate 1,000,000 is still active and
     * 1,000,001 is expired.
     */
    private static boolean isSubscriptionExpired(Long expiresInSeconds, long actualDate) {

        long expiresInMilliseconds = TimeUnit.SECONDS.toMillis(expiresInSeconds);

        logger.d("[isSubscriptionExpired] expiresAtInMilliseconds=" + expiresInMilliseconds + "; as date=" + new Date(expiresInMilliseconds));
        logger.d("[isSubscriptionExpired] actualDate=" + actualDate + "; as date=" + new Date(actualDate));

        return expiresInMilliseconds < actualDate;
    }

    /**
     * Parses the token as a plain, signed or encrypted JWT depending on the algorithm in its header.
     */
    private static JWT parse(final String s) throws ParseException {

        // Splits the compact token on its dots and decodes only the first part, the header, to
        // choose the parser.
        Base64URL[] parts = JOSEObject.split(s);

        JSONObject jsonObject;
        try {
            jsonObject = JSONObjectUtils.parseJSONObject(parts[0].decodeToString());

        } catch (ParseException e) {
            throw new ParseException("Invalid plain/JWS/JWE header: " + e.getMessage(), 0);
        }

        Algorithm alg = Header.parseAlgorithm(jsonObject);

        JWT jwt;

        // An alg of none gives a PlainJWT, a signing algorithm a SignedJWT, and an encryption
        // algorithm an EncryptedJWT.
        if (alg.equals(Algorithm.NONE)) {
            jwt = PlainJWT.parse(s);

        } else if (alg instanceof JWSAlgorithm) {
            jwt = SignedJWT.parse(s);
        } else if (alg instanceof JWEAlgorithm) {
            jwt = EncryptedJWT.parse(s);
        } else {
            // Should never really get here
            throw new AssertionError("Unexpected algorithm type: " + alg);
        }

        return jwt;
    }
}
