/*
 * ButterKnife binding for ChannelItemViewHolder that finds the txt_name view as a TextView and
 * stores it in title, throwing if the row layout lacks it; unbind nulls the field and may run only
 * once.
 */
package uk.co.tellelio.android.onboarding.myt.ui.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class ChannelItemViewHolder_ViewBinding implements Unbinder {
  private ChannelItemViewHolder target;

  public ChannelItemViewHolder_ViewBinding(ChannelItemViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
