package uk.co.tellelio.android.nitro.request.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import uk.co.tellelio.android.LegacyServerTest;
import uk.co.tellelio.android.model.SubscriptionType;
import uk.co.tellelio.android.nitro.NitroManager;

public class NitroIdentityRequestManagerTest extends LegacyServerTest {

    /**
     * Taken from the NitroManager singleton each time a test instance is created.
     */
    private final NitroIdentityRequestManager identity = NitroManager.getInstance().getNitroIdentityRequestManager();

    /** Logs in and gives the Login, or the error status as an Integer. */
    private Object login(String identifier, String secret, SubscriptionType type) {
        final AtomicReference<Object> outcome = new AtomicReference<>();
        // Success stores the Login and failure stores the boxed status, so callers either cast to
        // Login or compare with an int.
        identity.login(identifier, secret, type, System.currentTimeMillis(), new LoginListener() {
            @Override
            public void onSuccess(Login login) {
                outcome.set(login);
            }

            @Override
            public void onError(int status) {
                outcome.set(status);
            }
        });
        await(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void loginGivesSubscriberOrNotFromTheAccessTokenAndRefusesAWrongPassword() {
        // The arguments read as email, password, subscriber number, postcode and subscription
        // flag; the visitor has no number or postcode and no subscription.
        server.accounts().addAccount("reader@example.com", "secret", "TS123", "AB1 2CD", true);
        server.accounts().addAccount("visitor@example.com", "secret", null, null, false);

        Login subscriber = (Login) login("reader@example.com", "secret", SubscriptionType.DIGITAL);
        // The print login passes the postcode in lower case, so the postcode is expected to match
        // regardless of case.
        Login printSubscriber = (Login) login("TS123", "ab1 2cd", SubscriptionType.PRINT);
        Login visitor = (Login) login("visitor@example.com", "secret", SubscriptionType.DIGITAL);

        assertTrue(subscriber.isSubscriber());
        assertNotNull(subscriber.getRefreshToken());
        assertTrue(printSubscriber.isSubscriber());
        assertFalse(visitor.isSubscriber());
        // assertEquals compares 401 with the boxed Integer outcome, so this passes only if the
        // status arrives through onError.
        assertEquals(401, login("reader@example.com", "wrong", SubscriptionType.DIGITAL));
    }

    @Test
    public void receiptValidationIsRefused() {
        final AtomicReference<Validation> validation = new AtomicReference<>();
        // onError stores nothing, so the test passes only if a Validation arrives through
        // onSuccess and reports an inactive subscription.
        identity.validate("{\"productId\":\"uk.co.tellelio.monthly\"}", "c2lnbmF0dXJl", new ValidationListener() {
            @Override
            public void onSuccess(Validation result) {
                validation.set(result);
            }

            @Override
            public void onError() {
            }
        });
        await(() -> validation.get() != null);

        assertFalse(validation.get().isSubscriptionActive());
    }

    @Test
    public void passwordResetIsTakenForAnAddressOnly() {
        final AtomicReference<Object> reset = new AtomicReference<>();
        final AtomicReference<Object> refused = new AtomicReference<>();
        identity.resetPassword("reader@example.com", listener(reset));
        identity.resetPassword("not-an-address", listener(refused));
        // Both resets are started before one wait covers them; a real address gives sent, and a
        // string without an @ is expected to be refused with 400.
        await(() -> reset.get() != null && refused.get() != null);

        assertEquals("sent", reset.get());
        assertEquals(400, refused.get());
    }

    /**
     * Success stores the string sent and failure stores the status, so one reference type covers
     * both outcomes.
     */
    private static ResetPasswordListener listener(final AtomicReference<Object> outcome) {
        return new ResetPasswordListener() {
            @Override
            public void onSuccess() {
                outcome.set("sent");
            }

            @Override
            public void onError(int status) {
                outcome.set(status);
            }
        };
    }
}
