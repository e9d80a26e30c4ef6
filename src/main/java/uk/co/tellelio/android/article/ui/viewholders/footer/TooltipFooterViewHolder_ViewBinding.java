/*
 * Assigns the tooltip container and both arrow views of a TooltipFooterViewHolder from the item
 * layout, and nulls them on unbind.
 */
package uk.co.tellelio.android.article.ui.viewholders.footer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class TooltipFooterViewHolder_ViewBinding implements Unbinder {
  private TooltipFooterViewHolder target;

  @UiThread
  public TooltipFooterViewHolder_ViewBinding(TooltipFooterViewHolder target, View source) {
    this.target = target;

    // No type cast here, since the field is a plain View; the call still fails if the id is
    // missing.
    target.tooltipContainer = Utils.findRequiredView(source, R.id.tooltip_container, "field 'tooltipContainer'");
    target.leftIndicator = Utils.findRequiredViewAsType(source, R.id.swipe_tooltip_left, "field 'leftIndicator'", ImageView.class);
    target.rightIndicator = Utils.findRequiredViewAsType(source, R.id.swipe_tooltip_right, "field 'rightIndicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TooltipFooterViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tooltipContainer = null;
    target.leftIndicator = null;
    target.rightIndicator = null;
  }
}
