/*
 * Shows an embedded web page inside a list row, with a ViewSwitcher that holds child 0 until the
 * page has loaded and fades to the WebView (child 1) once it loads cleanly. bind stores the url
 * and loadContent starts the load. The WebViewClient callbacks and the offline check set the
 * shared hasError flag, which onPageFinished reads to pick the child. When connectivity returns
 * after an error, onConnectivityChanged clears the flag and reloads. Any navigation from inside
 * the page is redirected to a Custom Tab rather than run in the row.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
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
import uk.co.tellelio.android.common.net.NetworkStateDetector;

public final class ParticleViewHolder extends NetworkAwareViewHolder
{
    @BindView(R.id.view_switcher_particle)
    ViewSwitcher viewSwitcher;

    @BindView(R.id.web_particle)
    WebView webView;

    /**
     * The url most recently passed to bind; both loadContent and the reconnect reload read it, so
     * bind must run before either.
     */
    private String particleUrl;
    /**
     * Supplied by the caller and reused for every link tapped in the page; each tap calls
     * setShowTitle and build on this same builder.
     */
    private final CustomTabsIntent.Builder customTabsBuilder;

    private final Animation fadeInAnimation;
    private final Animation fadeOutAnimation;

    /**
     * Set by either error callback, or by loading while offline. It is cleared by the reconnect
     * reload and when a new url is loaded, and onPageFinished reads it to choose the child.
     */
    private boolean hasError;

    /**
     * JavaScript is turned on below, which is what the lint suppression covers; the view fields
     * must already be bound when super returns, because the body uses webView and viewSwitcher
     * straight away.
     */
    @SuppressLint("SetJavaScriptEnabled") public ParticleViewHolder(View view, FlexibleAdapter adapter,
                                                                    NetworkStateDetector connectivityMonitor,
                                                                    CustomTabsIntent.Builder customTabsBuilder)
    {
        super(view, adapter, connectivityMonitor);
        this.customTabsBuilder = customTabsBuilder;

        fadeInAnimation = AnimationUtils.loadAnimation(itemView.getContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(itemView.getContext(), android.R.anim.fade_out);

        WebViewClient webViewClient = new WebViewClient()
        {
            // Runs for every finished load, including the about:blank step of the reconnect
            // reload, so that url is treated as "no content" and keeps child 0 showing.
            @Override public void onPageFinished(WebView view, String url)
            {
                Timber.d("PARTICLE LOAD FINISHED, Url: %s, isError %s", url, hasError ? "true" : "false");

                if(!TextUtils.equals("about:blank", url) && !hasError)
                {
                    // The fades are set only on the success path, so the swap to the page
                    // animates.
                    viewSwitcher.setInAnimation(fadeInAnimation);
                    viewSwitcher.setOutAnimation(fadeOutAnimation);
                    showViewSwitcherView(1);
                }
                else
                {
                    showViewSwitcherView(0);
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                // The API 23 callback also reports failed subresources such as images, so only a
                // failure of the page itself counts as an error.
                if(request.isForMainFrame())
                {
                    setHasError(true);
                }
            }

            @SuppressWarnings("deprecation")
            @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                // The older callback is only invoked for the main page, so every call sets the
                // flag.
                setHasError(true);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                // Returning true stops the WebView from following the link, so the row always
                // keeps the bound page and the link opens in a Custom Tab instead.
                openCustomWebTab(view.getContext(), request.getUrl());
                return true;
            }

            @SuppressWarnings("deprecation")
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                openCustomWebTab(view.getContext(), Uri.parse(url));
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);

        // Lets a newly shown child appear at once, with the disappearing and layout-change
        // animations turned off so only the appearing child animates.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        viewSwitcher.setLayoutTransition(layoutTransition);
    }

    private void setHasError(boolean isError)
    {
        hasError = isError;
    }

    /**
     * The url must be non-null, because loadContent calls equals on it.
     */
    public void bind(String url)
    {
        particleUrl = url;
        loadContent();
    }

    private void loadContent()
    {
        //Only reload the content if the content url has changed
        if(!particleUrl.equals(webView.getOriginalUrl()))
        {
            // Cleared before the load so an old failure cannot hide the new page.
            setHasError(false);
            // loadUrl returns before the page finishes, so the offline flag set just after is
            // still seen by onPageFinished. If getOriginalUrl is null (nothing loaded yet), equals
            // is false and the load goes ahead.
            webView.loadUrl(particleUrl);
            if(!isOnline())
            {
                setHasError(true);
            }
        }
    }

    /**
     * Final, so subclasses cannot replace the reload; nothing happens unless the connection is
     * back and the last load failed.
     */
    @Override protected final void onConnectivityChanged(boolean isOnline)
    {
        //Attempt a reload when connection is restored
        if(isOnline && hasError)
        {
            Timber.d("ONLINE TRIGGERED: RELOADING PARTICLE");
            // Child 0 is shown first so the failed page is hidden while the reload runs.
            showViewSwitcherView(0);
            setHasError(false);
            // Loads about:blank before the url. Otherwise the WebView would still hold the same
            // original url, and the page would not be replaced.
            webView.loadUrl("about:blank");
            webView.loadUrl(particleUrl);
        }
    }

    private void openCustomWebTab(Context context, Uri uri)
    {
        customTabsBuilder.setShowTitle(true).build().launchUrl(context, uri);
    }

    /**
     * Index 0 is the child shown while loading or after a failure, and index 1 is the WebView.
     */
    private void showViewSwitcherView(int index)
    {
        //Only change the displayed child when it differs, so animations aren't replayed needlessly.
        if(viewSwitcher.getDisplayedChild() != index)
        {
            viewSwitcher.setDisplayedChild(index);
        }
    }
}
