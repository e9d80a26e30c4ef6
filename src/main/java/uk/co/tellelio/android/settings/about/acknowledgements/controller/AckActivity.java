/*
 * Acknowledgements screen controller. It builds an AckModule subcomponent from the app component
 * and injects its view and custom-tab builder. When the view reports a click, it opens the library
 * link in a custom tab.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.view.MenuItem;

import javax.inject.Inject;

import uk.co.tellelio.android.app.NewsApp;
import uk.co.tellelio.android.app.controllers.BaseActivity;
import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.android.settings.about.acknowledgements.injection.AckModule;
import uk.co.tellelio.android.settings.about.acknowledgements.ui.AckView;

public class AckActivity extends BaseActivity implements AckController {

    @Inject
    AckView view;

    @Inject
    CustomTabsIntent.Builder customTabsBuilder;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AckActivity.class));
    }

    @Override
    protected void initComponent() {
        // The activity is passed as both controller and Activity; until this runs, view and
        // customTabsBuilder are null.
        NewsApp.getApp()
                .getComponent()
                .plus(new AckModule(this, this))
                .inject(this);
    }

    @Override
    protected BaseView getBaseView() {
        return view;
    }

    @Override
    public void onHashMapLibraryClicked(String libraryUrl) {
        // The same injected builder is reused on every click; setting the title flag again leaves
        // it unchanged.
        CustomTabsIntent customTabsIntent = customTabsBuilder
                .setShowTitle(true)
                .build();
        customTabsIntent.launchUrl(this, Uri.parse(libraryUrl));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
            default:
                break;
        }
        // Returns true for every item, marking the selection as handled.
        return true;
    }
}
