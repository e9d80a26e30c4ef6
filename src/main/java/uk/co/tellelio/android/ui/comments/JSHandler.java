/*
 * Calls the page's loadComments JavaScript function with an article id by loading a javascript:
 * URL. The load is posted to the UI thread because WebView methods must run there, and it is
 * skipped once the activity is finishing.
 */
package uk.co.tellelio.android.ui.comments;

import android.app.Activity;
import android.webkit.WebView;

public class JSHandler {

    String TAG = "JsHandler";
    Activity activity;
    WebView webView;

    public JSHandler(Activity _contxt, WebView _webView) {

        activity = _contxt;
        webView = _webView;
    }

    public void javaFnCall(long articleId) {
        final String webUrl = "javascript:loadComments('" + articleId + "')";
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    webView.loadUrl(webUrl);
                }
            });
        }
    }
}
