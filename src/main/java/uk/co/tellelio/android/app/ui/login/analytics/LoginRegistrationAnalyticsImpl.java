/*
 * Reports login, registration and onboarding events. Each call builds a fresh AnalyticsTracker,
 * adds string parameters and sends either a state (a page view) or an action. The registration
 * page-view, skip and completion events also go to AppsFlyer, with the source under
 * "registration.source". The only shared state is the Context passed to AppsFlyer and the store
 * read for the marketing opt-in flag, so the calls are independent and need no order.
 */
package uk.co.tellelio.android.app.ui.login.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import uk.co.tellelio.android.app.analytics.AnalyticsTracker;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;

public final class LoginRegistrationAnalyticsImpl implements LoginRegistrationAnalytics {
    
    /**
     * Passed to AppsFlyer on every trackEvent call and held for the life of this object.
     */
    private final Context ctx;
    /**
     * Read only by registrationComplete, for the marketing-permission flag.
     */
    private final LocalPersistentStore localStore;
    
    
    public LoginRegistrationAnalyticsImpl(Context ctx, LocalPersistentStore localStore) {
        this.ctx = ctx;
        this.localStore = localStore;
    }

    /**
     * Sends the source twice. AppsFlyer gets a form-viewed event. The tracker gets a state with
     * the sign-up-options flag set to "1" and the wall type, which is null when the launcher
     * packed none.
     */
    @Override public void registrationPageViewed(String source, String wallType) {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("registration.source", source);
        AppsFlyerLib.getInstance().trackEvent(ctx, "InAppRegistration-RegistrationForm", eventValues);

        new AnalyticsTracker()
                .addParam("registration.signUpOptions", "1")
                .addParam("registration.source", source)
                .addParam("registration.wallType", wallType)
                .sendStateToAdobe("Registration Sign Up Options");
    }

    @Override public void loginPageViewed() {
        new AnalyticsTracker()
                .sendStateToAdobe("Login");
    }

    @Override public void registrationSkipped(String source) {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("registration.source", source);
        AppsFlyerLib.getInstance().trackEvent(ctx, "InAppRegistration-Skip", eventValues);

        new AnalyticsTracker()
                .sendAction("registration.skip");
    }

    @Override public void registrationComplete(String source) {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("registration.source", source);
        AppsFlyerLib.getInstance().trackEvent(ctx, "InAppRegistration-Complete", eventValues);

        new AnalyticsTracker()
                .addParam("registration.type", "email")
                .addParam("registration.marketingPermission", Boolean.toString(localStore.isEmailMarketingAllowed()))
                .addParam("registration.source", source)
                .sendAction("registration.completed");
    }

    @Override public void registrationError(String errorMessage) {
        new AnalyticsTracker()
                .addParam("registration.errorMessage", errorMessage)
                .sendAction("registration.error");

    }

    /**
     * Sends a state named "login" in lower case, which is distinct from the "Login" page-view
     * state that loginPageViewed sends.
     */
    @Override public void loginSucceeded() {
        new AnalyticsTracker()
                .sendStateToAdobe("login");
    }

    @Override public void myTelegraphOnBoardingStartState() {
        // Besides the start flag, records that the user arrived from the feed button through the
        // "navigation" parameter.
        new AnalyticsTracker()
                .addParam("mytonboarding.start", "1")
                .addParam("navigation", "myTelegraphFeedButton")
                .sendStateToAdobe("MyTelegraph Onboarding Start");
    }

    @Override public void myTelegraphOnBoardingChannels() {
        new AnalyticsTracker()
                .addParam("mytonboarding.channels", "1")
                .sendStateToAdobe("MyTelegraph Onboarding Channels");
    }

    @Override public void myTelegraphOnBoardingTopics() {
        new AnalyticsTracker()
                .addParam("mytonboarding.topics", "1")
                .sendStateToAdobe("MyTelegraph Onboarding Topics");
    }

    @Override public void myTelegraphOnBoardingAuthors() {
        new AnalyticsTracker()
                .addParam("mytonboarding.authors", "1")
                .sendStateToAdobe("MyTelegraph Onboarding Authors");
    }

    /**
     * Completion and skip are sent as actions rather than states and carry no parameters.
     */
    @Override public void myTelegraphOnBoardingCompleted() {
        new AnalyticsTracker()
                .sendAction("mytonboarding.complete");
    }

    @Override public void myTelegraphOnBoardingSkipped() {
        new AnalyticsTracker()
                .sendAction("mytonboarding.skip");
    }

    /**
     * Unlike registrationPageViewed, this stores the wall type under "registration.source" and
     * sends nothing to AppsFlyer.
     */
    @Override public void myTelegraphOnBoardingStartRegistration(String wallType) {
        new AnalyticsTracker()
                .addParam("registration.source", wallType)
                .addParam("registration.signUpOptions", "1")
                .sendStateToAdobe("MyTelegraph Registration Start");
    }
}
