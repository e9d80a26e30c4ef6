/*
 * Shows a URL in a WebView with JavaScript on, taking the title, URL, slide direction and a
 * settings-style flag from intent extras. The slide direction picks matching enter animations on
 * open and mirrored exit animations on up and back. The page last shown is saved as
 * CURRENT_URL_STATE and, after recreation, onCreate loads it ahead of the intent's URL.
 * CustomWebViewClient hands tel: and mailto: links to other apps and loads all other links in the
 * same view.
 */
package uk.co.tellelio.android.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.util.Util;

public class WebViewActivity extends TMGActivity {
  public static final String TITLE_EXTRA = "TITLE";
  public static final String URL_EXTRA = "URL";
  public static final String IS_SETTINGS_EXTRA = "SETTINGS";
  public static final String SLIDE_RIGHT_EXTRA = "SLIDE_RIGHT";
  private static final String CURRENT_URL_STATE = "CURRENT_URL_STATE";
  private String title;
  private String url;
  private WebView webView;
  private boolean slideFromRight = false;
  private boolean isSettings = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    Util.configureWebtrendsForContext(this);
    super.onCreate(savedInstanceState);
    if (getIntent() != null) {
      title = getIntent().getStringExtra(TITLE_EXTRA);
      url = getIntent().getStringExtra(URL_EXTRA);
      slideFromRight = getIntent().getBooleanExtra(SLIDE_RIGHT_EXTRA, false);
      isSettings = getIntent().getBooleanExtra(IS_SETTINGS_EXTRA, false);
    }

    // Sets the animation for entering this screen: sliding in from the right, or up from the
    // bottom.
    if (slideFromRight) {
      overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left);
    } else {
      overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
    getActionBar().setDisplayHomeAsUpEnabled(true);
    setContentView(R.layout.live_blog);
    getActionBar().setTitle(title);
    webView = (WebView) findViewById(R.id.web_view);
    // Settings mode gives a white background and puts the scrollbars outside the content padding.
    if (isSettings) {
      webView.setBackgroundColor(Color.parseColor("#FFFFFF"));
      webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_INSET);
    }
    webView.setWebViewClient(new CustomWebViewClient());
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    // Prefers the page the view was on when state was saved, so navigation inside the view
    // survives rotation; an empty or missing value falls back to the intent URL.
    if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString(CURRENT_URL_STATE))) {
      webView.loadUrl(savedInstanceState.getString(CURRENT_URL_STATE));
    } else {
      webView.loadUrl(url);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        // Closing reverses the opening animation: screens that opened from the right slide back to
        // the right, and the others slide down.
        if (slideFromRight) {
          overridePendingTransition(R.anim.slide_in_left_to_right, R.anim.slide_out_left_to_right);
        } else {
          overridePendingTransition(R.anim.slide_in_down, R.anim.slide_down_out);
        }
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public void onBackPressed() {
    // Back first steps through the WebView's history and closes the screen only when there is none
    // left.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
      if (slideFromRight) {
        overridePendingTransition(R.anim.slide_in_left_to_right, R.anim.slide_out_left_to_right);
      } else {
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_down_out);
      }
    }
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    title = savedInstanceState.getString(TITLE_EXTRA);
    url = savedInstanceState.getString(URL_EXTRA);
    slideFromRight = savedInstanceState.getBoolean(SLIDE_RIGHT_EXTRA);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    outState.putString(TITLE_EXTRA, title);
    outState.putString(URL_EXTRA, url);
    outState.putBoolean(SLIDE_RIGHT_EXTRA, slideFromRight);
    // getUrl gives the page currently shown, which can differ from the starting url after
    // following links.
    outState.putString(CURRENT_URL_STATE, webView.getUrl());
    super.onSaveInstanceState(outState);
  }

  @Override protected void onStart() {
    super.onStart();
    Util.startEasyTracker(this);
  }

  @Override protected void onStop() {
    super.onStop();
    Util.stopEasyTracker(this);
  }

  private class CustomWebViewClient extends WebViewClient {

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // tel: and mailto: links are URL-decoded first, so %20 in a link becomes a space. They are
      // then passed to the dialer or an email chooser, and returning true stops the WebView
      // loading them itself.
      if (url.startsWith("tel:")) {
        try {
          Intent callIntent = new Intent(Intent.ACTION_DIAL);
          callIntent.setData(Uri.parse(URLDecoder.decode(url, "UTF-8")));
          startActivity(callIntent);
          return true;
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      } else if (url.startsWith("mailto:")) {
        try {
          final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(URLDecoder.decode(url, "UTF-8")));
          startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_chooser_title)));
          return true;
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      } else {
        // Other links are loaded in this same view, and the method returns false for them.
        view.loadUrl(url);
        return false;
      }
      // Reached only if decoding throws; UTF-8 is a charset every Java platform must support, so
      // this is not expected.
      return true;
    }
  }
}
