/*
 * List row that opens the add-topics flow instead of holding a topic; it is always created
 * unselected. Binding sets a click listener that calls onAddTopicsClicked on the handler, and no
 * selection state is toggled.
 */
package uk.co.tellelio.android.navstream.preferences.model;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.navstream.preferences.viewholders.BasePrefsFollowItemViewHolder;
import uk.co.tellelio.android.navstream.preferences.viewholders.PrefsAddTopicItemViewHolder;

public class PrefsTopicAddMoreListItem extends PrefsFollowListItem {

  private final ItemClickHandler clickHandler;

  public PrefsTopicAddMoreListItem(PrefsFollowSelectHeaderItem header,
      ItemClickHandler clickHandler) {
    super(header, false);
    this.clickHandler = clickHandler;
  }

  /**
   * Every instance equals every other, whatever the header or handler, so a list can hold only one
   * such row as a distinct item.
   */
  @Override public boolean equals(Object o) {
    return o instanceof PrefsTopicAddMoreListItem;
  }

  @Override public BasePrefsFollowItemViewHolder createViewHolder(View view,
      FlexibleAdapter adapter) {
    return new PrefsAddTopicItemViewHolder(view, adapter);
  }

  @Override public void bindViewHolder(FlexibleAdapter adapter,
      BasePrefsFollowItemViewHolder holder,
      int position, List payloads) {
    PrefsAddTopicItemViewHolder tH = (PrefsAddTopicItemViewHolder) holder;
    // The click only forwards to the handler; the row's selection flag is never changed.
    tH.bind(view -> clickHandler.onAddTopicsClicked());
  }

  @Override public int getLayoutRes() {
    return R.layout.item_prefs_add_topics;
  }
}
