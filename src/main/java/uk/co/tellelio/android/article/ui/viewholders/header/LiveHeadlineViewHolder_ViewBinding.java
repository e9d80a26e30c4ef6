/*
 * Fills a LiveHeadlineViewHolder's control from the row view by id, and clears it again on unbind.
 */
package uk.co.tellelio.android.article.ui.viewholders.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.article.ui.layout.LiveArticleHeadline;

public class LiveHeadlineViewHolder_ViewBinding implements Unbinder {
  private LiveHeadlineViewHolder target;

  @UiThread
  public LiveHeadlineViewHolder_ViewBinding(LiveHeadlineViewHolder target, View source) {
    this.target = target;

    // Fails if headline_control is missing or is not a LiveArticleHeadline.
    target.control = Utils.findRequiredViewAsType(source, R.id.headline_control, "field 'control'", LiveArticleHeadline.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHeadlineViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.control = null;
  }
}
