/*
 * Binds LoadingViewSwitcher's retry button and offline text by looking each up by id in the source
 * view, and fails if either is missing or of the wrong type. unbind clears both fields and may run
 * only once, since a second call throws IllegalStateException.
 */
package uk.co.tellelio.android.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class LoadingViewSwitcher_ViewBinding implements Unbinder {
  private LoadingViewSwitcher target;

  public LoadingViewSwitcher_ViewBinding(LoadingViewSwitcher target, View source) {
    this.target = target;

    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", Button.class);
    target.offlineText = Utils.findRequiredViewAsType(source, R.id.offline_text, "field 'offlineText'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingViewSwitcher target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retryButton = null;
    target.offlineText = null;
  }
}
