/*
 * Runs UserManager against the shared server, covering login, registration, logout and entitlement
 * checks. Each test makes its own account through newUser, so tests sharing the one server never
 * collide. Both listeners append their callbacks as words to heard. heardFirst then drains the
 * main looper until something arrives, so each assertion checks the first outcome reported.
 */
package uk.co.tellelio.corelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.stubserver.Call;
import uk.co.tellelio.stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserManagerImplTest extends StandInServerTest {

    /** What a listener heard, in order. */
    private final List<String> heard = new ArrayList<>();

    /**
     * hasEntitlements is appended to the word, so a print subscriber's login reads "login true"
     * and a free account's reads "login false".
     */
    private final UserManager.LoginListener loginListener = new UserManager.LoginListener() {
        @Override public void onLoginSuccessful(boolean hasEntitlements) { heard.add("login " + hasEntitlements); }
        @Override public void onInvalidUserNameAndPassword() { heard.add("invalid"); }
        @Override public void onGenericLoginError() { heard.add("error"); }
    };

    /**
     * Each of the five entitlement outcomes has its own word, so a test can tell "not entitled"
     * apart from "error".
     */
    private final UserManager.EntitlementsListener entitlementsListener = new UserManager.EntitlementsListener() {
        @Override public void onEntitlementUpdateSuccess() { heard.add("entitled"); }
        @Override public void onEntitlementUpdateNoEntitlements() { heard.add("not entitled"); }
        @Override public void onEntitlementUpdateError() { heard.add("error"); }
        @Override public void onEntitlementCancelled() { heard.add("cancelled"); }
        @Override public void onEntitlementLoggedOut() { heard.add("logged out"); }
    };

    /**
     * Waits up to idleUntil's limit of ten seconds and otherwise fails with "timed out". Only the
     * first callback is returned, so later ones are not checked.
     */
    private String heardFirst() {
        idleUntil(() -> !heard.isEmpty());
        return heard.get(0);
    }

    @Test
    public void logsInByEmailAndPassword() {
        int user = newUser();
        // account returns the new account's pid, which the login must then report as the current
        // user.
        String pid = account(user, false);

        userManager.loginViaEmail(email(user), "secret", loginListener);

        assertEquals("login false", heardFirst());
        assertTrue(userManager.isLoggedIn());
        assertEquals(pid, userManager.getTmgUserPid());
        assertEquals("loggedInNotPremium", userManager.getAuthStatus());
    }

    @Test
    public void refusesAWrongPassword() {
        int user = newUser();
        account(user, false);

        userManager.loginViaEmail(email(user), "not it", loginListener);

        assertEquals("invalid", heardFirst());
        assertFalse(userManager.isLoggedIn());
    }

    @Test
    public void logsInByTsNumberAndPostcode() {
        int user = newUser();
        account(user, true);

        // The postcode is given lowercase and without a space, unlike the stored "AB1 2CD", and
        // login is still expected to succeed.
        userManager.loginViaTSNumber("TS" + user, "ab12cd", loginListener);

        // Print-subscriber accounts are made entitled, so the login reports hasEntitlements as
        // true.
        assertEquals("login true", heardFirst());
        assertTrue(userManager.isPrintLogin());
        assertEquals("premium", userManager.getAuthStatus());
    }

    @Test
    public void registersANewEmailOnly() {
        UserManager.RegistrationListener listener = new UserManager.RegistrationListener() {
            @Override public void onRegistrationSuccess() { heard.add("registered"); }
            @Override public void onRegistrationError(int error) { heard.add("error " + error); }
        };
        String email = email(newUser());

        userManager.registerAccount("Ann", "Lee", email, "secret", false, "news", listener);
        assertEquals("registered", heardFirst());
        assertTrue(userManager.isLoggedIn());
        assertFalse(userManager.hasPremium());

        // Clearing is needed so heardFirst returns the second registration's outcome rather than
        // the earlier "registered".
        heard.clear();
        userManager.registerAccount("Ann", "Lee", email, "other", false, "news", listener);
        // A second registration of an email that already has an account must fail, here with error
        // code 25.
        assertEquals("error 25", heardFirst());
    }

    @Test
    public void logsOut() {
        logIn(false);
        List<Boolean> statuses = new ArrayList<>();
        // Subscribed after login, so the last status recorded must be the one the logout emits.
        userManager.monitorLoginStatus().subscribe(statuses::add);

        userManager.userLogout();

        assertFalse(userManager.isLoggedIn());
        assertNull(userManager.getTmgUserPid());
        // Logging out leaves the stored user token as an empty string, not null.
        assertEquals("", store.getUserToken());
        assertEquals(Boolean.FALSE, statuses.get(statuses.size() - 1));
    }

    @Test
    public void checksEntitlementsOfAPremiumAccount() {
        logIn(true);
        userManager.addEntitlementsListener(entitlementsListener);

        userManager.checkEntitlements(true);

        assertEquals("entitled", heardFirst());
        assertTrue(userManager.hasPremium());
    }

    @Test
    public void checksEntitlementsOfAFreeAccount() {
        logIn(false);
        userManager.addEntitlementsListener(entitlementsListener);

        userManager.checkEntitlements(true);

        assertEquals("not entitled", heardFirst());
        assertFalse(userManager.hasPremium());
        assertTrue(userManager.isLoggedIn());
    }

    @Test
    public void reportsAFailedEntitlementCheck() {
        logIn(false);
        userManager.addEntitlementsListener(entitlementsListener);
        // the connection drops before any answer
        StandInServer.Route entitlement = server.route("/entitlement", Call::close);
        try {
            userManager.checkEntitlements(true);

            assertEquals("error", heardFirst());
        } finally {
            server.route("/entitlement", entitlement);
        }
    }
}
