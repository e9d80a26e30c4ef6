/*
 * Toggles between two children of a ViewSwitcher. Child 0 is shown while loading. Child 1 holds a
 * retry button and an offline message, and only one of the two is visible at a time. Views are
 * bound in onFinishInflate, so the show and listener methods must not be called before inflation
 * finishes.
 */
package uk.co.tellelio.android.app.ui;

import android.content.Context;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.tellelio.android.R;

/**
 * Switches between a loading view and a retry/offline view.
 */
public class LoadingViewSwitcher extends ViewSwitcher {

  private final Context mContext;

  @BindView(R.id.retry_button)
  Button retryButton;

  @BindView(R.id.offline_text)
  TextView offlineText;

  public LoadingViewSwitcher(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    // Puts the refresh icon in the top compound-drawable slot, above the button text, and loads it
    // through the vector compat loader.
    retryButton.setCompoundDrawablesWithIntrinsicBounds(
        null,
        VectorDrawableCompat.create(mContext.getResources(), R.drawable.ic_refresh, null),
        null, null);
  }

  public void showLoadingView(){
    // Index 0 relies on the loading layout being the first child declared in XML.
    setDisplayedChild(0);
  }

  /**
   * @param showRetry  show the retry button instead of the offline text
   */
  public void showRetryView(boolean showRetry){
    setDisplayedChild(1);
    // The visibility of both views is set on each call, so switching modes never leaves the retry
    // button and the offline text visible together.
    if(showRetry){
      retryButton.setVisibility(VISIBLE);
      offlineText.setVisibility(GONE);
    }else{
      retryButton.setVisibility(GONE);
      offlineText.setVisibility(VISIBLE);

    }
  }

  public void setOnRetryClickListener(View.OnClickListener listener){
    retryButton.setOnClickListener(listener);
  }

}
