/*
 * ButterKnife binding for AuthorItemViewHolder: the constructor, reached through ButterKnife.bind,
 * looks up each annotated view by id in the row and assigns it to the holder's fields, and unbind
 * clears those fields again. findRequiredViewAsType throws if a view id is missing from the layout
 * or has the wrong type, so a layout mismatch shows up at bind time.
 */
package uk.co.tellelio.android.onboarding.myt.ui.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import uk.co.tellelio.android.R;

public class AuthorItemViewHolder_ViewBinding implements Unbinder {
  private AuthorItemViewHolder target;

  public AuthorItemViewHolder_ViewBinding(AuthorItemViewHolder target, View source) {
    this.target = target;

    target.selectIcon = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'selectIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'name'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'thumbnail'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    AuthorItemViewHolder target = this.target;
    // A second unbind call fails here because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectIcon = null;
    target.name = null;
    target.thumbnail = null;
  }
}
