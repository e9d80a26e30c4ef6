/*
 * Reports a welcome-page view to two analytics services. It sends an attribution event with the
 * source, then a state hit that carries a welcome flag and the same source.
 */
package uk.co.tellelio.android.onboarding.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import uk.co.tellelio.android.app.analytics.AnalyticsTracker;

/**
 * Onboarding Analytics Implementation
 */
public final class OnboardingAnalyticsImpl implements OnboardingAnalytics {

  /**
   * The context is kept only for the attribution library's trackEvent call.
   */
  private final Context ctx;

  public OnboardingAnalyticsImpl(Context ctx) {
    this.ctx = ctx;
  }

  @Override
  public void welcomePageViewed(String source) {
    Map<String, Object> appsflyerParams = new HashMap<>();
    appsflyerParams.put("registration.source", source);
    AppsFlyerLib.getInstance()
        .trackEvent(ctx, "InAppRegistration-Welcome", appsflyerParams);
    // A fresh tracker is built on each call, so its parameters never leak between views.
    new AnalyticsTracker().addParam("registration.welcome", "1")
        .addParam("registration.source", source)
        .sendStateToAdobe("Registration Welcome");
  }
}
