/*
 * Fills the holder's image and name fields by looking up the given ids in the root view. Each
 * lookup fails if the view is missing or has the wrong type. ButterKnife.bind finds this class by
 * its name. unbind nulls the fields and the target, so calling it twice throws.
 */
package uk.co.tellelio.android.navstream.preferences.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class PrefsFollowItemViewHolder_ViewBinding implements Unbinder {

  private PrefsFollowItemViewHolder target;

  public PrefsFollowItemViewHolder_ViewBinding(PrefsFollowItemViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'",
        ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'",
        TextView.class);
  }

  @Override
  public void unbind() {
    PrefsFollowItemViewHolder target = this.target;
    // A null target means unbind already ran once; the second call fails here instead of doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageView = null;
    target.txtName = null;
  }
}
