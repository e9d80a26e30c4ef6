/*
 * Whenever work arrives, passes the current Firebase instance ID token to Adobe Mobile's Config as
 * the push identifier. The contents of the intent are unused.
 */
package uk.co.tellelio.android.app.service;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.adobe.mobile.Config;
import com.google.firebase.iid.FirebaseInstanceId;

public class RegistrationJobIntentService extends JobIntentService {
  @Override
  protected void onHandleWork(Intent intent) {
    Config.setPushIdentifier(FirebaseInstanceId.getInstance().getToken());
  }
}
