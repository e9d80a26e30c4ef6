/*
 * Looks up the text view by id and assigns it to the header holder's title field; the lookup fails
 * if the view is missing or has another type. unbind clears the title and the target, and a
 * repeated unbind throws IllegalStateException.
 */
package uk.co.tellelio.android.navstream.preferences.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class PrefsFollowSelectionSectionViewHolder_ViewBinding implements Unbinder {

  private PrefsFollowSelectionSectionViewHolder target;

  public PrefsFollowSelectionSectionViewHolder_ViewBinding(PrefsFollowSelectionSectionViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'title'",
        TextView.class);
  }

  @Override
  public void unbind() {
    PrefsFollowSelectionSectionViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the field drops the holder's reference to the view after unbinding.
    target.title = null;
  }
}
