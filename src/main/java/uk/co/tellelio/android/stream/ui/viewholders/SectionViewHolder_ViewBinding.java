/*
 * Fills the two view fields of a SectionViewHolder from a root view and clears them again on
 * unbind. The constructor looks up each id and fails if a view is missing or of the wrong type.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class SectionViewHolder_ViewBinding implements Unbinder {
  private SectionViewHolder target;

  public SectionViewHolder_ViewBinding(SectionViewHolder target, View source) {
    this.target = target;

    target.container =
        Utils.findRequiredView(source, R.id.title_container, "field 'container'");
    target.sectionName =
        Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'sectionName'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionViewHolder target = this.target;
    // The target is dropped on the first unbind, so a second call finds null and throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.sectionName = null;
  }
}
