/*
 * Shows a URL in a WebView behind a loading indicator. newInstance stores the URL in the arguments
 * bundle and onAttach copies it into a field. onCreateView, which runs after onAttach, starts the
 * load and installs a client whose onPageFinished hides the progress bar and flips the switcher
 * from its loading child to the page child.
 */
package uk.co.tellelio.android.inappbrowser.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import uk.co.tellelio.android.R;

public class InAppBrowserFragment extends Fragment {
    private WebView webView;
    private ProgressBar webViewProgressBar;
    private ViewSwitcher webViewSwitcher;
    private String url;

    public static InAppBrowserFragment newInstance(final String webUrl) {
        final InAppBrowserFragment fragment = new InAppBrowserFragment();
        final Bundle inputs = new Bundle();

        inputs.putString("WEB_URL", webUrl);
        fragment.setArguments(inputs);

        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A missing or null argument becomes the empty string, so loadUrl receives a non-null
        // value.
        this.url = getArguments().getString("WEB_URL", "");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View inAppBrowserView = inflater.inflate(R.layout.fragment_in_app_browser, container, false);

        webViewProgressBar = inAppBrowserView.findViewById(R.id.web_view_progress_bar);
        webViewSwitcher = inAppBrowserView.findViewById(R.id.view_in_app_switcher);

        // Child 0 is shown while loading, and child 1 is shown once a page finishes.
        webViewSwitcher.setDisplayedChild(0);
        webViewProgressBar.setVisibility(View.VISIBLE);

        webView = inAppBrowserView.findViewById(R.id.in_app_browser_web_view);

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                // onPageFinished can fire again on later navigations; repeating it just reapplies
                // the same finished state.
                webViewProgressBar.setVisibility(View.GONE);
                webViewSwitcher.setDisplayedChild(1);
            }
        });

        return inAppBrowserView;
    }
}
