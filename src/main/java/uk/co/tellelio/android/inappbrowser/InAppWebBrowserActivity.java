/*
 * Opens a screen that shows one web page inside the app, using one of two fragment types. Callers
 * use launchActivity, which puts the URL and a boolean into the intent extras. onCreate reads them
 * back under the same keys and places the chosen fragment in browser_container:
 * PaidRecommendationFragment when the flag is true, InAppBrowserFragment otherwise.
 */
package uk.co.tellelio.android.inappbrowser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.inappbrowser.fragments.InAppBrowserFragment;
import uk.co.tellelio.android.inappbrowser.fragments.PaidRecommendationFragment;

public class InAppWebBrowserActivity extends AppCompatActivity {

    private String webURL;

    /**
     * Same as the three-argument overload with the flag set to false, so the plain browser
     * fragment is used.
     */
    public static void launchActivity(final Context context, final String webUrl) {
        final Intent intent = new Intent(context, InAppWebBrowserActivity.class);

        intent.putExtra("website_url", webUrl);
        intent.putExtra("out_outbrain_web_view", false);
        context.startActivity(intent);
    }

    public static void launchActivity(final Context context, final String webUrl, final boolean isOutBrainPageId) {
        final Intent intent = new Intent(context, InAppWebBrowserActivity.class);

        intent.putExtra("website_url", webUrl);
        intent.putExtra("out_outbrain_web_view", isOutBrainPageId);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_in_app_web_browser);
        final Intent intent = getIntent();

        // Null when the extra is missing; the fragments then turn a null URL argument into an
        // empty string.
        webURL = intent.getStringExtra("website_url");

        Fragment fragment;
        final boolean isOutBrainPageId = intent.getBooleanExtra("out_outbrain_web_view", false);

        if (isOutBrainPageId) {
            fragment = PaidRecommendationFragment.newInstance(webURL);
        } else {
            fragment = InAppBrowserFragment.newInstance(webURL);
        }

        // Using replace swaps out any fragment already in the container rather than stacking the
        // new one on top of it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.browser_container, fragment)
                .commit();
    }
}
