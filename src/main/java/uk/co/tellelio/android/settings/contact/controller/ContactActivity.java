/*
 * Hosts the contact screen: it builds its injected view through a Dagger subcomponent, then
 * receives the view's button callbacks as the ContactController. The email handler builds a
 * prefilled mailto intent and shows a chooser, or asks the view for an error dialog when no app
 * can take it. The phone handler picks one of two numbers by the network country and opens the
 * dialer. The view field is set only once initComponent has run, so getBaseView and both error
 * paths rely on that having happened first.
 */
package uk.co.tellelio.android.settings.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.MenuItem;

import javax.inject.Inject;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.NewsApp;
import uk.co.tellelio.android.app.controllers.BaseActivity;
import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.android.common.utils.Utils;
import uk.co.tellelio.android.settings.analytics.SettingsAnalytics;
import uk.co.tellelio.android.settings.contact.injection.ContactModule;
import uk.co.tellelio.android.settings.contact.ui.ContactView;

public class ContactActivity extends BaseActivity implements ContactController {

    /**
     * Filled by the subcomponent's inject call in initComponent and null until then;
     * package-visible so the members injector can assign it.
     */
    @Inject
    ContactView view;

    /**
     * Starts the screen from any activity with a plain explicit intent that carries no extras.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ContactActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected BaseView getBaseView() {
        return view;
    }

    @Override
    protected void initComponent() {
        // Passes this activity twice to ContactModule, once as the Context and once as the
        // ContactController that the injected view receives.
        NewsApp.getApp().getComponent()
                .plus(new ContactModule(this, this))
                .inject(this);
    }

    /**
     * User has clicked on the 'Email Us' button
     */
    @Override
    public void onContactEmailClicked() {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", getString(R.string.contact_us_email), null));
        // The address is given both in the mailto URI and as EXTRA_EMAIL, which expects a String
        // array.
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {getString(R.string.contact_us_email)});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_us_subject));
        // The body is line one followed by line two, formatted with the OS release, the device
        // model and a fixed build string, in that order.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.contact_us_body_line_1)
                + getString(R.string.contact_us_body_line_2, Build.VERSION.RELEASE, Build.MODEL, "8.7.7 [910]"));

        //If app available to send email, display chooser
        if (Utils.isIntentAvailable(this, sendIntent)) {
            startActivity(Intent.createChooser(sendIntent,getString(R.string.send_email_title)));
        } else {
            view.displayEmailError();
        }
    }

    /**
     * User has clicked on the 'Call Us' button
     */
    @Override
    public void onContactPhoneClicked() {
        TelephonyManager manager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        if (manager != null) {
            String countryCode = manager.getNetworkCountryIso();
            // Compares the ISO country code of the current network with a configured code; a match
            // dials the local number and anything else dials the outside number.
            if (countryCode.equals(getString(R.string.contact_phone_country_code))) {
                callPhoneNumber(getString(R.string.unhappy_feedback_call_number));
            } else {
                callPhoneNumber(getString(R.string.unhappy_feedback_call_outside_number));
            }
        } else {
            // The error dialog appears only when no telephony service is returned.
            view.displayPhoneError();
        }
    }

    private void callPhoneNumber(String phone)  {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));

        // Starts the dialer only when some app resolves the intent; otherwise it returns without
        // feedback.
        if (Utils.isIntentAvailable(ContactActivity.this, intent)) {
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow behaves the same as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logs a page view on every start, so returning to the screen counts again.
        SettingsAnalytics.trackContactPage();
    }

}
