/*
 * Looks up the CommentArticleHeadline under headline_control in the row view, assigns it to the
 * holder's control field, and nulls that field on unbind.
 */
package uk.co.tellelio.android.article.ui.viewholders.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.article.ui.layout.CommentArticleHeadline;

public final class CommentHeadlineViewHolder_ViewBinding implements Unbinder {
  private CommentHeadlineViewHolder target;

  @UiThread
  public CommentHeadlineViewHolder_ViewBinding(CommentHeadlineViewHolder target, View source) {
    this.target = target;

    // The lookup fails if the view is absent or is not a CommentArticleHeadline.
    target.control = Utils.findRequiredViewAsType(source, R.id.headline_control, "field 'control'", CommentArticleHeadline.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentHeadlineViewHolder target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.control = null;
  }
}
