/*
 * Looks up the StandardArticleHeadline under headline_control in the row view, stores it in the
 * holder's control field, and clears that field on unbind.
 */
package uk.co.tellelio.android.article.ui.viewholders.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.article.ui.layout.StandardArticleHeadline;

public final class StandardHeadlineViewHolder_ViewBinding implements Unbinder {
  private StandardHeadlineViewHolder target;

  @UiThread
  public StandardHeadlineViewHolder_ViewBinding(StandardHeadlineViewHolder target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes this lookup fail.
    target.control = Utils.findRequiredViewAsType(source, R.id.headline_control, "field 'control'", StandardArticleHeadline.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardHeadlineViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.control = null;
  }
}
