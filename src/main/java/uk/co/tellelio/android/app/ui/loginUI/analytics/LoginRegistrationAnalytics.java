/*
 * Reports login and registration steps to analytics. Some methods send an AppsFlyer event carrying
 * the registration source, and all of them send a state or action through a new AnalyticsTracker
 * made for each call. The Context and PreferencesManager are held for the AppsFlyer calls and for
 * the marketing-consent flag.
 */
package uk.co.tellelio.android.app.ui.loginUI.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import uk.co.tellelio.android.app.analytics.AnalyticsTracker;
import uk.co.tellelio.android.app.persistence.PreferencesManager;

public final class LoginRegistrationAnalytics {

  private final Context ctx;
  private final PreferencesManager prefs;

  public LoginRegistrationAnalytics(Context ctx, PreferencesManager prefs) {
    this.ctx = ctx;
    this.prefs = prefs;
  }

  public void loginPageViewed() {
    new AnalyticsTracker().sendStateToAdobe("Login");
  }

  public void loginSucceeded() {
    new AnalyticsTracker().sendStateToAdobe("login");
  }

  public void registrationComplete(final String source) {
    // The registration source travels in the AppsFlyer map as well as, on other calls, in tracker
    // parameters.
    final Map<String, Object> eventValue = new HashMap<>();
    eventValue.put("registration.source", source);
    AppsFlyerLib.getInstance().trackEvent(ctx, "InAppRegistration-Complete", eventValue);

    new AnalyticsTracker()
        .addParam("registration.type", "email")
        .addParam("registration.marketingPermission", Boolean.toString(prefs.allowEmailMarketing()))
        .sendAction("registration.completed");
  }

  public void registrationError(String errorDescription) {
    new AnalyticsTracker()
        .addParam("registration.errorMessage", errorDescription)
        .sendAction("registration.error");
  }

  /**
   * Sends the source and wall type with the screen state. signUpOptions is always sent as the
   * fixed value "1".
   */
  public void registrationPageViewed(final String source, String wallType) {
    final Map<String, Object> eventValue = new HashMap<>();
    eventValue.put("registration.source", source);
    AppsFlyerLib.getInstance().trackEvent(ctx, "InAppRegistration-RegistrationForm", eventValue);

    new AnalyticsTracker()
        .addParam("registration.signUpOptions", "1")
        .addParam("registration.source", source)
        .addParam("registration.wallType", wallType).sendStateToAdobe("Registration Sign Up Options");
  }

  /**
   * Unlike the other two registration events, the skip action carries no tracker parameters, only
   * the AppsFlyer source.
   */
  public void registrationSkipped(final String source) {
    final Map<String, Object> eventValue = new HashMap<>();
    eventValue.put("registration.source", source);
    AppsFlyerLib.getInstance().trackEvent(ctx, "InAppRegistration-Skip", eventValue);

    new AnalyticsTracker().sendAction("registration.skip");
  }
}
