/*
 * Checks that the in-app browser loads a link into one of two web views, chosen by the paid flag
 * given to its launcher. launch creates a host activity, calls the static launcher on it, takes
 * the intent that was started and builds the browser from that intent, so each test covers the
 * launcher and the screen together.
 */
package uk.co.tellelio.android.inappbrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.tellelio.android.R;

@RunWith(RobolectricTestRunner.class)
public class InAppWebBrowserActivityTest {
    private static final String URL = "http://127.0.0.1:9/what-is";

    /**
     * The host activity is never shown; it is used to capture the started intent, which carries
     * the URL and paid flag into the built browser.
     */
    private InAppWebBrowserActivity launch(boolean paid) {
        Activity article = Robolectric.buildActivity(Activity.class).setup().get();
        InAppWebBrowserActivity.launchActivity(article, URL, paid);
        Intent started = shadowOf(article).getNextStartedActivity();
        return Robolectric.buildActivity(InAppWebBrowserActivity.class, started).setup().get();
    }

    @Test
    public void opensTheLinkInItsWebViewAndShowsThePageOnceLoaded() {
        InAppWebBrowserActivity activity = launch(false);
        WebView webView = activity.findViewById(R.id.in_app_browser_web_view);
        ViewSwitcher switcher = activity.findViewById(R.id.view_in_app_switcher);

        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(0, switcher.getDisplayedChild());
        // The page-finished callback is fired directly, which moves the switcher from child 0
        // before the call to child 1 after it.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
        assertEquals(1, switcher.getDisplayedChild());
    }

    @Test
    public void opensAPaidRecommendationInTheRecommendationWebView() {
        InAppWebBrowserActivity activity = launch(true);
        WebView webView = activity.findViewById(R.id.main_ob_web_view);

        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
    }
}
