/*
 * Connects the tooltip footer holder's three view fields to views found by id in a source view,
 * and sets them back to null on unbind.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders.footer;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class TooltipFooterViewHolder_ViewBinding implements Unbinder {
  private TooltipFooterViewHolder target;

  public TooltipFooterViewHolder_ViewBinding(TooltipFooterViewHolder target, View source) {
    this.target = target;

    // Each lookup uses a required-view helper that fails when the id is absent; the string names
    // the field in that failure message.
    target.tooltipContainer = Utils.findRequiredView(source, R.id.tooltip_container, "field 'tooltipContainer'");
    target.leftIndicator = Utils.findRequiredViewAsType(source, R.id.swipe_tooltip_left, "field 'leftIndicator'", ImageView.class);
    target.rightIndicator = Utils.findRequiredViewAsType(source, R.id.swipe_tooltip_right, "field 'rightIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    TooltipFooterViewHolder target = this.target;
    // A second unbind finds target null and throws, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tooltipContainer = null;
    target.leftIndicator = null;
    target.rightIndicator = null;
  }
}
