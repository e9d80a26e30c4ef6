/*
 * Follows the same loading flow as the plain browser fragment, but with an OBWebView from its own
 * layout. The URL goes through the arguments bundle to a field in onAttach. onCreateView shows the
 * progress child, loads the URL, and installs a WebViewClient that switches to the page child when
 * loading ends. The OBWebView is held only in a local, so the fragment keeps no handle to it after
 * onCreateView returns.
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

import com.outbrain.OBSDK.CustomWebView.OBWebView;

import uk.co.tellelio.android.R;

public class PaidRecommendationFragment extends Fragment {

    private ProgressBar webViewProgressBar;
    private ViewSwitcher webViewSwitcher;
    private String url;

    public static PaidRecommendationFragment newInstance(final String url) {
        final PaidRecommendationFragment fragment = new PaidRecommendationFragment();
        final Bundle inputs = new Bundle();

        inputs.putString("WEB_URL", url);
        fragment.setArguments(inputs);

        return fragment;
    }


    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Null or absent URL arguments turn into an empty string here.
        this.url = getArguments().getString("WEB_URL", "");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        final View obView = inflater.inflate(R.layout.fragment_paid_recommendation, container, false);

        webViewProgressBar = obView.findViewById(R.id.ob_web_view_progress_bar);
        webViewSwitcher = obView.findViewById(R.id.view_ob_view_switcher);

        // Starts on the loading child with the progress bar visible, so the user sees progress
        // until the first page finishes.
        webViewSwitcher.setDisplayedChild(0);
        webViewProgressBar.setVisibility(View.VISIBLE);

        final OBWebView outBrainWebView = obView.findViewById(R.id.main_ob_web_view);
        outBrainWebView.loadUrl(url);
        outBrainWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                // Keeps the base client's handling before switching children.
                super.onPageFinished(view, url);
                webViewProgressBar.setVisibility(View.GONE);
                webViewSwitcher.setDisplayedChild(1);
            }
        });

        return obView;
    }
}
