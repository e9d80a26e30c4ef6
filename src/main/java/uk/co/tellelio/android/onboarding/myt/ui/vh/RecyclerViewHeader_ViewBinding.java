/*
 * ButterKnife binding for RecyclerViewHeader: the constructor resolves txt_header into the header
 * field, failing if it is absent or not a TextView, and unbind clears it again.
 */
package uk.co.tellelio.android.onboarding.myt.ui.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class RecyclerViewHeader_ViewBinding implements Unbinder {
  private RecyclerViewHeader target;

  public RecyclerViewHeader_ViewBinding(RecyclerViewHeader target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyclerViewHeader target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
