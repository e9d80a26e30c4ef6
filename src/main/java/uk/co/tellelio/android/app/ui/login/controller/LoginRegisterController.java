/*
 * Declares the fragment-host calls for a login or registration flow, plus two static helpers. The
 * helpers open the terms and privacy URLs from RemoteConfig in a Custom Tab with the title shown.
 * They need no instance, so any screen with a Context can call them.
 */
package uk.co.tellelio.android.app.ui.login.controller;

import android.content.Context;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

import uk.co.tellelio.android.app.config.RemoteConfig;

public interface LoginRegisterController {

    void launchLoginFragment();


    static void showTermsAndConditions(Context context, RemoteConfig remoteConfig) {
        new CustomTabsIntent.Builder()
                .setShowTitle(true)
                .build()
                .launchUrl(context, Uri.parse(remoteConfig.settingsTermsUrl()));
    }

    static void showPrivacyPolicy(Context context, RemoteConfig remoteConfig) {
        new CustomTabsIntent.Builder()
                .setShowTitle(true)
                .build()
                .launchUrl(context, Uri.parse(remoteConfig.settingsPrivacyUrl()));
    }

    void enableNext(boolean enable);


}
