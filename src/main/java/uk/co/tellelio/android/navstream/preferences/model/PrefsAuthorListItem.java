/*
 * Holds a list row for one author under a section header, with a selected state. Binding shows the
 * name and state; a click toggles the state, updates the row's view and reports the author and new
 * state to the click handler.
 */
package uk.co.tellelio.android.navstream.preferences.model;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.navstream.preferences.viewholders.BasePrefsFollowItemViewHolder;
import uk.co.tellelio.android.navstream.preferences.viewholders.PrefsAuthorItemViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Author;

public class PrefsAuthorListItem extends PrefsFollowListItem {

  private final Author author;
  private final ItemClickHandler clickHandler;

  public PrefsAuthorListItem(Author author, boolean selected, PrefsFollowSelectHeaderItem header,
      ItemClickHandler clickHandler) {
    super(header, selected);
    this.author = author;
    this.clickHandler = clickHandler;
  }

  /**
   * Two items are equal when their authors are equal. The selection state and header are ignored.
   */
  @Override public boolean equals(Object o) {
    if (!(o instanceof PrefsAuthorListItem)) {
      return false;
    }
    PrefsAuthorListItem item = (PrefsAuthorListItem) o;
    return item.author.equals(author);
  }

  @Override public BasePrefsFollowItemViewHolder createViewHolder(View view,
      FlexibleAdapter adapter) {
    return new PrefsAuthorItemViewHolder(view, adapter);
  }

  /**
   * The listener toggles the item's own state, not just the view, so later rebinds show the new
   * state. For example, if an item starts selected, one click makes it unselected, sets the holder
   * unselected, and calls onAuthorClicked with false.
   */
  @Override
  public void bindViewHolder(FlexibleAdapter adapter, BasePrefsFollowItemViewHolder holder,
      int position, List payloads) {
    PrefsAuthorItemViewHolder tH = (PrefsAuthorItemViewHolder) holder;
    tH.bind(author.getName(), isSelected(), view -> {
      boolean selected = toggleSelected();
      tH.setSelected(isSelected());
      clickHandler.onAuthorClicked(author, selected);
    });
  }

  @Override public int getLayoutRes() {
    return R.layout.item_prefs_author;
  }
}
