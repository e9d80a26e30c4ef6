/*
 * Extends the base row binding with the selection icon and the two text colours an edit row needs.
 * The colours are resolved once from the row's context at bind time, so the holder reads plain
 * ints afterwards.
 */
package uk.co.tellelio.android.stream.ui.menu;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class EditMenuItemViewHolder_ViewBinding extends MenuItemViewHolder_ViewBinding {
  private EditMenuItemViewHolder target;

  @UiThread
  public EditMenuItemViewHolder_ViewBinding(EditMenuItemViewHolder target, View source) {
    // The base binding runs first and sets the section name field, which the holder's bind also
    // colours.
    super(target, source);

    this.target = target;

    target.iconSelection =
        Utils.findRequiredViewAsType(source, R.id.ic_selection, "field 'iconSelection'", ImageView.class);
    Context context = source.getContext();
    target.enabledColor = ContextCompat.getColor(context, 2131689616);
    target.disabledColor = ContextCompat.getColor(context, 2131689617);
  }

  @Override public void unbind() {
    EditMenuItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconSelection = null;

    // Each level keeps its own target reference and its own double-unbind check. This level clears
    // its field first, then the base class clears the name field.
    super.unbind();
  }
}
