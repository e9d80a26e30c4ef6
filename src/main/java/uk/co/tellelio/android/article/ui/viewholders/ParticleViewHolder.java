/*
 * Shows a web page for a URL inside a two-child switcher. Child 0 is shown while loading or after
 * a failure; child 1 is shown once a page finishes without a main-frame error. hasError is set by
 * the web client's error callbacks and by an offline check at load time, and a connectivity change
 * reloads the page only when an error was recorded. Links tapped inside the page open in a custom
 * tab instead of navigating the web view.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.animation.LayoutTransition;
import android.content.Context;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import timber.log.Timber;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.net.NetworkStateDetector;

/**
 * Particle view holder implementation
 *
 */
public final class ParticleViewHolder extends NetworkAwareViewHolder {

    /**
     * Written by the error callbacks and loadContent before onPageFinished reads it to choose the
     * displayed child.
     */
    private boolean hasError;

    private final CustomTabsIntent.Builder customTabsBuilder;

    private final Animation fadeInAnimation;
    private final Animation fadeOutAnimation;

    @BindView(R.id.view_switcher_particle) ViewSwitcher viewSwitcher;
    @BindView(R.id.web_particle) WebView webView;

    private String particleUrl;

    public ParticleViewHolder(View view, FlexibleAdapter adapter,
            NetworkStateDetector networkStateDetector, CustomTabsIntent.Builder customTabsBuilder) {
        super(view, adapter, networkStateDetector);

        this.customTabsBuilder = customTabsBuilder;

        fadeInAnimation = AnimationUtils.loadAnimation(itemView.getContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(itemView.getContext(), android.R.anim.fade_out);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Timber.d("PARTICLE LOAD FINISHED, Url: %s, isError %s", url, hasError ? "true" : "false" );
                // about:blank counts as not loaded, so the reset load in onConnectivityChanged
                // keeps child 0 visible.
                if (!(TextUtils.equals("about:blank", url) || hasError)) {
                    // Animate switching to the particle page once its content has loaded.
                    viewSwitcher.setInAnimation(fadeInAnimation);
                    viewSwitcher.setOutAnimation(fadeOutAnimation);
                    // Fade animations are set only on the path that reveals the page.
                    showViewSwitcherView(1);
                } else {
                    showViewSwitcherView(0);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                setHasError(true);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                    WebResourceError error) {
                // Errors from subresources are ignored, so a failed image does not hide a page
                // that otherwise loaded.
                if (request.isForMainFrame()) {
                    setHasError(true);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                openCustomWebTab(view.getContext(), request.getUrl());
                // Returning true stops the web view from navigating, so every tapped link leaves
                // the embedded page untouched.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openCustomWebTab(view.getContext(), Uri.parse(url));
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);

        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
        // Only the appearing transition remains, and it starts with no delay.
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        viewSwitcher.setLayoutTransition(layoutTransition);
    }

    private void loadContent() {
        // Rebinding the URL already loaded keeps the current page and its state; bind must
        // therefore pass a non-null url.
        if (!particleUrl.equals(webView.getOriginalUrl())) {
            setHasError(false);
            webView.loadUrl(particleUrl);
            // This runs after loadUrl, so an offline load is marked as failed, onPageFinished
            // shows child 0, and regaining connectivity triggers a reload.
            if (!isOnline()) {
                setHasError(true);
            }
        }

    }

    private void openCustomWebTab(Context context, Uri parse) {
        customTabsBuilder.setShowTitle(true).build().launchUrl(context, parse);
    }

    private void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    private void showViewSwitcherView(int displayedChild) {
        if (viewSwitcher.getDisplayedChild() != displayedChild) {
            viewSwitcher.setDisplayedChild(displayedChild);
        }
    }

    @Override
    protected final void onConnectivityChanged(boolean connected) {
        if (connected && hasError) {
            Timber.d("ONLINE TRIGGERED: RELOADING PARTICLE");
            showViewSwitcherView(0);
            setHasError(false);
            // Loading a blank page first makes the next load start fresh even though the web view
            // may still hold the same URL.
            webView.loadUrl("about:blank");
            webView.loadUrl(particleUrl);
        }
    }

    public void bind(String url) {
        particleUrl = url;
        loadContent();
    }
}
