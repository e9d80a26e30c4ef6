/*
 * Hosts the Disqus comments in a WebView by loading a hosted template page with the article URL as
 * a query parameter. onCreateView creates the view and flipper. onActivityCreated then takes the
 * article URL from the hosting CommentsActivity, enables third-party cookies, and configures and
 * loads the WebView, so it relies on that order. Page-finish events switch the flipper to the
 * WebView, signal the end of refreshing on the app bus, and reload the comments page after login
 * or logout flows. canGoBack keeps back navigation from returning to the login-success page.
 */
package uk.co.tellelio.android.ui.comments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.baobab.TMGRequestQueueManager;
import uk.co.tellelio.android.model.disqus.Post;
import uk.co.tellelio.android.ui.otto.RefreshingNotification;

public class CommentsJSFragment extends Fragment {

    private static final String COMMENTS_LIST = "comments_list";
    protected List<Post> commentsList;

    private WebView commentsWebview;
    private boolean isLoggedWithDisqus = false;
    protected ViewFlipper viewFlipper;
    private String HTML_TEMPLATE_URL = "https://static.publisher.example/mobilepub/disqus/disqus.html?shortname=DISQUS_SHORTNAME_PLACEHOLDER&title=News&url=";
    private JSHandler jsHandler;
    private String articleUrl;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance, with its fields, across activity recreation.
        setRetainInstance(true);

        if (savedInstanceState != null) {
            articleUrl = savedInstanceState.getString("article_url");
            commentsList = savedInstanceState.getParcelableArrayList(COMMENTS_LIST);
        }

        articleUrl = ((CommentsActivity) getActivity()).getArticleUrl();
        enableThirdPartyCookies();
        initUI();
    }

    private void enableThirdPartyCookies() {
        // From API 21, WebViews refuse third-party cookies by default, so this call opts this
        // WebView in; earlier versions accept them without it.
        if(Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(commentsWebview, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts a refreshing-started notification, which onPageFinished later ends with a false one.
     */
    public void refresh() {
        TMGApplication.getInstance().getBus().post(new RefreshingNotification(true));
        commentsWebview.loadUrl(commentsPageUrl());

    }

    private String commentsPageUrl() {
        return HTML_TEMPLATE_URL + Uri.encode(articleUrl);
    }

    private void initUI() {
        commentsWebview.getSettings().setSupportZoom(true);
        commentsWebview.getSettings().setBuiltInZoomControls(true);
        commentsWebview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        commentsWebview.setScrollbarFadingEnabled(true);
        commentsWebview.getSettings().setLoadsImagesAutomatically(true);
        commentsWebview.getSettings().setBlockNetworkImage(false);
        commentsWebview.getSettings().setJavaScriptEnabled(true);
        commentsWebview.requestFocusFromTouch();
        commentsWebview.getSettings().setLoadWithOverviewMode(true);
        commentsWebview.getSettings().setUseWideViewPort(true);

        commentsWebview.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // A set flag means this page is the reload triggered after login or logout; the
                // comments page is then loaded once more and the flag cleared.
                if (isLoggedWithDisqus) {
                    view.loadUrl(commentsPageUrl());

                    isLoggedWithDisqus = false;
                }
                TMGApplication.getInstance().getBus().post(new RefreshingNotification(false));

                showList();

                // After a Disqus login or logout, go back to the comments page
                if (url.indexOf("logout") > -1 || url.indexOf("disqus.com/next/login-success") > -1) {

                    isLoggedWithDisqus = true;
                    view.loadUrl(commentsPageUrl());
                }

                // Completion pages of the Twitter, Facebook and Google sign-in flows are handled
                // like a login.
                if (url.indexOf("disqus.com/_ax/twitter/complete") > -1 || url.indexOf("disqus.com/_ax/facebook/complete") > -1 || url.indexOf("disqus.com/_ax/google/complete") > -1) {
                    isLoggedWithDisqus = true;
                    view.loadUrl(commentsPageUrl());
                }
            };

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);

            }

        });

        commentsWebview.setWebChromeClient(new WebChromeClient());
        commentsWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        commentsWebview.requestFocus(View.FOCUS_DOWN);
        commentsWebview.loadUrl(commentsPageUrl());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels requests queued with this fragment as their tag when the page leaves the
        // foreground.
        TMGRequestQueueManager.getRequestQueue().cancelAll(this);
    }

    public WebView getWebview() {
        return commentsWebview;
    }

    public boolean canGoBack() {
        WebBackForwardList backForwardList = commentsWebview.copyBackForwardList();
        String previousURL = "";
        // Index 0 has no previous entry, so previousURL stays empty and only WebView.canGoBack
        // decides.
        if(backForwardList != null && backForwardList.getCurrentIndex() > 0){
            previousURL = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1).getUrl();
        }
        // Going back onto the login-success page is blocked. With history comments, login-success,
        // comments at index 2, the previous entry is login-success, so this returns false.
        return commentsWebview.canGoBack() && previousURL.indexOf("disqus.com/next/login-success") == -1;
    }

    public void goBack() {
        commentsWebview.goBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.comments_fragment, container, false);
        viewFlipper = (ViewFlipper) root.findViewById(R.id.viewSwitcher);
        commentsWebview = (WebView) root.findViewById(R.id.comments_webview);
        return root;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("article_url", articleUrl);
        outState.putParcelableArrayList(COMMENTS_LIST, (ArrayList<Post>) commentsList);
        super.onSaveInstanceState(outState);

    }

    protected void showProgress() {
        // Switches only when a different child is showing; index 0 is expected to hold the
        // progress view and index 1 the WebView.
        if (viewFlipper != null && viewFlipper.getCurrentView().getId() != R.id.progress) {
            viewFlipper.setDisplayedChild(0);
        }
    }

    private void showList() {
        if (viewFlipper != null && viewFlipper.getCurrentView().getId() != R.id.comments_webview) {
            viewFlipper.setDisplayedChild(1);
        }
    }
}
