/*
 * Feedback screen with email and phone contact options. The text views and icons all share this
 * activity as their click listener, and onClick routes each view id to sending an email or
 * dialling the in-country or outside-country number. The email subject carries the app version
 * when it can be read. The body holds environment details tied to the user's name, or to the TS
 * number when no name is stored.
 */
package uk.co.tellelio.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.util.Util;

public class UnhappyFeedbackActivity extends TMGActivity implements View.OnClickListener {

  private static final String PLATFORM = "Android";
  private static final String CONTACT_EMAIL = "help@feedback.example";

  private TextView callView;
  private TextView emailView;
  private ImageView emailIcon;
  private ImageView callIcon;
  private TextView outsideCallView;

  /**
   * FLAG_ACTIVITY_NEW_TASK lets a caller that is not an Activity, such as a service or the
   * application context, start this screen.
   */
  public static Intent getStartIntent(Context context) {
    Intent intent = new Intent(context, UnhappyFeedbackActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.unhappy_feedback);
    getActionBar().setTitle(R.string.feedback_activity_title);
    getActionBar().setDisplayHomeAsUpEnabled(true);

    emailView = (TextView) findViewById(R.id.email_view);
    callView = (TextView) findViewById(R.id.call_view);
    outsideCallView = (TextView) findViewById(R.id.outside_call_view);
    emailIcon = (ImageView) findViewById(R.id.email_icon);
    callIcon = (ImageView) findViewById(R.id.call_icon);

    emailView.setOnClickListener(this);
    callView.setOnClickListener(this);
    outsideCallView.setOnClickListener(this);
    emailIcon.setOnClickListener(this);
    callIcon.setOnClickListener(this);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * The icon and text for the same channel do the same thing, and only outside_call_view picks the
   * outside number. Ids not listed are ignored.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.email_icon:
        sendEmail();
        break;
      case R.id.email_view:
        sendEmail();
        break;
      case R.id.call_icon:
        callService(false);
        break;
      case R.id.call_view:
        callService(false);
        break;
      case R.id.outside_call_view:
        callService(true);
        break;
    }
  }

  private void sendEmail() {
    TMGApplication application = TMGApplication.getInstance();
    // Falls back to the TS number when no username is stored; the chosen value goes into the
    // environment info in the body.
    String email = application.getUsername();
    if (email == null) {
      email = application.getTsNumber();
    }

    String emailSubject;
    try {
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
      emailSubject = getString(R.string.feedbacl_email_subject_fmt, PLATFORM, pInfo.versionName);
    } catch (PackageManager.NameNotFoundException e) {
      // Without package info, the subject format is given only the platform argument.
      emailSubject = getString(R.string.feedbacl_email_subject_fmt, PLATFORM);
    }

    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
    final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", CONTACT_EMAIL, null));
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
    emailIntent.putExtra(Intent.EXTRA_TEXT, Util.getEnvironmentInfo(this, email));
    startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_chooser_title)));
  }

  private void callService(boolean isOutsideUK) {
    String contactNumber = getString(R.string.unhappy_feedback_call_number);
    if (isOutsideUK) {
      contactNumber = getString(R.string.unhappy_feedback_call_outside_number);
    }

    // ACTION_DIAL opens the dialer with the number filled in and needs no call permission.
    Intent callIntent = new Intent(Intent.ACTION_DIAL);
    callIntent.setData(Uri.parse("tel:" + contactNumber));
    startActivity(callIntent);
  }
}
