/*
 * Runs the About screen as the controller behind AboutView. The view calls back here for phone
 * support, acknowledgements, terms and privacy, and each call opens another screen, a browser tab
 * or the dialer. Dependencies are injected in initComponent through an AboutModule built with this
 * activity. The page is logged to analytics on each onStart.
 */
package uk.co.tellelio.android.settings.about.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.telephony.TelephonyManager;
import android.view.MenuItem;

import javax.inject.Inject;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.NewsApp;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.controllers.BaseActivity;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.android.app.ui.privacy.PrivacyPolicyActivity;
import uk.co.tellelio.android.common.utils.Utils;
import uk.co.tellelio.android.settings.about.acknowledgements.controller.AckActivity;
import uk.co.tellelio.android.settings.about.injection.AboutModule;
import uk.co.tellelio.android.settings.about.ui.AboutView;
import uk.co.tellelio.android.settings.analytics.SettingsAnalytics;

public class AboutActivity extends BaseActivity implements AboutController {

  @Inject AboutView view;

  @Inject RemoteConfig config;

  @Inject LocalPersistentStore preferencesManager;

  @Inject CustomTabsIntent.Builder mCustomTabsBuilder;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public static void launch(Activity activity) {
    Intent intent = new Intent(activity, AboutActivity.class);
    activity.startActivity(intent);
  }

  /**
   * Returns true for every menu item, so each is reported handled, but only home does anything,
   * acting as a back press.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
    }
    return true;
  }

  @Override public void callSupportTelegraph() {
    TelephonyManager contactUs = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

    // A null telephony manager takes the else branch and shows a phone error. Otherwise the
    // network country, compared exactly and case-sensitively with the stored country code, picks
    // which support number is dialled.
    if (contactUs != null) {
      // Domestic number when the network country matches, international number otherwise
      if (contactUs.getNetworkCountryIso().equals(getString(R.string.contact_phone_country_code))) {
        callPhoneNumber(getString(R.string.unhappy_feedback_call_number));
      } else {
        callPhoneNumber(getString(R.string.unhappy_feedback_call_outside_number));
      }
    } else {
      view.displayPhoneError();
    }
  }

  @Override public void onAcknowledgementsClicked() {
    AckActivity.launch(this);
  }

  @Override public void onTermsClicked() {
    // Opens the terms in a custom tab with its title shown, using the URL read from remote config
    // at the moment of the click.
    mCustomTabsBuilder.setShowTitle(true)
        .build()
        .launchUrl(this, Uri.parse(config.settingsTermsUrl()));
  }

  @Override public void onPrivacyClicked() {
    PrivacyPolicyActivity.Companion.launch(this, 0, false);
  }

  @Override protected BaseView getBaseView() {
    return view;
  }

  @Override
  protected void onStart() {
    super.onStart();
    SettingsAnalytics.trackAboutPage();
  }

  @Override protected void initComponent() {
    NewsApp.getApp().getComponent().plus(new AboutModule(this, this)).inject(this);
  }

  /**
   * Opens the dialer with the number filled in rather than placing the call. If no app can handle
   * ACTION_DIAL, nothing happens.
   */
  private void callPhoneNumber(String phoneNumber) {
    Intent intent =
        new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
    if (Utils.isIntentAvailable(this, intent)) {
      startActivity(intent);
    }
  }
}
