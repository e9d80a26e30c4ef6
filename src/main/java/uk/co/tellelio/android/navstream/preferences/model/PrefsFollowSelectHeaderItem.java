/*
 * Section header item for the follow list; it shows its name and compares by it. It is created
 * visible and cannot be selected. Equality and hash code both use only the name, so headers with
 * the same name count as the same section.
 */
package uk.co.tellelio.android.navstream.preferences.model;

import android.text.TextUtils;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.navstream.preferences.viewholders.PrefsFollowSelectionSectionViewHolder;

public final class PrefsFollowSelectHeaderItem
    extends AbstractHeaderItem<PrefsFollowSelectionSectionViewHolder> {
  private final String sectionName;

  public PrefsFollowSelectHeaderItem(String name) {
    this.sectionName = name;
    setHidden(false);
    setSelectable(false);
  }

  /**
   * TextUtils.equals treats two null names as equal, but hashCode below needs a non-null name.
   */
  @Override public boolean equals(Object obj) {
    if (!(obj instanceof PrefsFollowSelectHeaderItem)) {
      return false;
    }
    PrefsFollowSelectHeaderItem rhs = (PrefsFollowSelectHeaderItem) obj;
    return TextUtils.equals(sectionName, rhs.sectionName);
  }

  /**
   * Throws a NullPointerException if the header was created with a null name.
   */
  @Override public int hashCode() {
    return sectionName.hashCode();
  }

  @Override
  public PrefsFollowSelectionSectionViewHolder createViewHolder(View view,
      FlexibleAdapter adapter) {
    return new PrefsFollowSelectionSectionViewHolder(view, adapter);
  }

  @Override public void bindViewHolder(FlexibleAdapter adapter,
      PrefsFollowSelectionSectionViewHolder holder, int position, List payloads) {
    holder.bind(sectionName);
  }

  @Override public int getLayoutRes() {
    return R.layout.item_follow_select_header;
  }
}
