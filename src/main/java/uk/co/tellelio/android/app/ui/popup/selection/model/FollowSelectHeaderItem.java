/*
 * Provides a visible, non-selectable section header for the follow-selection list that binds just
 * its section name into its view holder. Headers compare and hash by that name, so items built
 * with equal names count as the same section.
 */
package uk.co.tellelio.android.app.ui.popup.selection.model;

import android.text.TextUtils;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.popup.selection.viewholders.FollowSelectionSectionViewHolder;

public final class FollowSelectHeaderItem extends AbstractHeaderItem<FollowSelectionSectionViewHolder> {

  private final String sectionName;

  public FollowSelectHeaderItem(String sectionName) {
    this.sectionName = sectionName;
    // Shown and not selectable, so the header stays on screen and taps do not select it.
    this.setHidden(false);
    this.setSelectable(false);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_follow_select_header;
  }

  @Override
  public boolean equals(Object o) {
    // TextUtils.equals accepts a null name on either side, but hashCode calls
    // sectionName.hashCode() and so needs a non-null name.
    return o instanceof FollowSelectHeaderItem && TextUtils.equals(sectionName,
        ((FollowSelectHeaderItem) o).sectionName);
  }

  @Override
  public int hashCode() {
    return sectionName.hashCode();
  }

  @Override
  public FollowSelectionSectionViewHolder createViewHolder(View view,
      FlexibleAdapter adapter) {
    return new FollowSelectionSectionViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolder(FlexibleAdapter adapter, FollowSelectionSectionViewHolder holder,
      int position, List payloads) {
    holder.bind(sectionName);
  }
}
