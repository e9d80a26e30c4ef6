/*
 * Shows the no-subscription screen, or an expired-subscription message when the starting intent
 * carries subscriptionExpired set to true. It also shows an HTML help text whose custom-scheme
 * link leads to the phone dialer, and a button that opens the subscription terms screen. The
 * expired flag is read from the extras in onCreate and kept across recreation through the
 * instance-state bundle. It is applied to the views in onResume, which runs after
 * onRestoreInstanceState, so the restored value is the one used.
 */
package uk.co.tellelio.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.billing.ui.SubscriptionTermsAndConditionsActivity;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.Util;

public class NoSubscriptionActivity extends TMGActivity {
  private static final TMGLog logger = TMGLog.getLogger(NoSubscriptionActivity.class);
  private static final String LINK_PACKAGE_NAME = "uk.co.tellelio";
  private static final String CALL_ACTION = "call";
  private static final String CONTACT_NUMBER = "0800 000 0000";
  private static final String CALL_LINK = LINK_PACKAGE_NAME + "://" + CALL_ACTION;
  private TextView noSubsGreetingMessage;
  private TextView noSubsGreetingText;
  private boolean isSubscriptionExpired;
  private TextView buySubscription;

  @Override protected void onCreate(Bundle savedInstanceState) {
    Util.configureWebtrendsForContext(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.no_subscription_activity);
    noSubsGreetingText = (TextView) findViewById(R.id.no_subs_greeting_text);
    noSubsGreetingMessage = (TextView) findViewById(R.id.no_subs_greeting_message);
    if (getIntent().getExtras() != null) {
      isSubscriptionExpired = getIntent().getExtras().getBoolean("subscriptionExpired");
    }
    // The string resource takes the link and the number as format arguments. Html.fromHtml turns
    // the markup into a clickable span, and LinkMovementMethod is what makes the span respond to
    // taps.
    String noSubsSolutionText = getString(R.string.no_subs_solution, CALL_LINK, CONTACT_NUMBER);
    ((TextView) findViewById(R.id.no_subs_solution)).setText(Html.fromHtml(noSubsSolutionText));
    ((TextView) findViewById(R.id.no_subs_solution)).setMovementMethod(LinkMovementMethod.getInstance());
    buySubscription = (TextView) findViewById(R.id.subscribe_via_google);
    buySubscription.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(NoSubscriptionActivity.this, SubscriptionTermsAndConditionsActivity.class));
      }
    });

  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent == null || intent.getDataString() == null) return;
    final String action = intent.getDataString().split(LINK_PACKAGE_NAME + "://")[1];
    if (TextUtils.isEmpty(action)) return;
    if (CALL_ACTION.equals(action)) {
      logger.d("NoSubscription: calling " + CONTACT_NUMBER);
      // ACTION_DIAL only fills in the dialer with the number, and the user still places the call.
      Intent callIntent = new Intent(Intent.ACTION_DIAL);
      callIntent.setData(Uri.parse("tel:" + CONTACT_NUMBER));
      startActivity(callIntent);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Only the expired case changes the layout; otherwise the default greeting text and message
    // stay as the layout defines them.
    if (isSubscriptionExpired) {
      noSubsGreetingText.setVisibility(View.GONE);
      noSubsGreetingMessage.setText(R.string.expired_subs_message);
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("subscriptionExpired", isSubscriptionExpired);
  }

  @Override protected void onStart() {
    super.onStart();
    Util.startEasyTracker(this);
  }

  @Override protected void onStop() {
    super.onStop();
    Util.stopEasyTracker(this);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    isSubscriptionExpired = savedInstanceState.getBoolean("subscriptionExpired");
  }
}
