/*
 * Represents one followable author as a selectable row under a section header in a flexible
 * adapter list, and reports taps to a click handler. Binding hands the view holder the author's
 * name, the current selection and a tap listener. A tap flips the item's own selection, updates
 * the holder to match, and passes the author with the new state to the handler.
 */
package uk.co.tellelio.android.app.ui.popup.selection.model;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.popup.selection.viewholders.AuthorItemViewHolder;
import uk.co.tellelio.android.app.ui.popup.selection.viewholders.BaseFollowItemViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Author;

public class AuthorListItem extends FollowListItem {

  private final Author author;
  private final ItemClickHandler clickHandler;

  public AuthorListItem(Author author, boolean selected, FollowSelectHeaderItem header,
      ItemClickHandler clickHandler) {
    super(header, selected);
    this.author = author;
    this.clickHandler = clickHandler;
  }

  @Override
  public boolean equals(Object o) {
    // Equality depends on the author alone, so the selection state and the header never make two
    // rows for the same author differ.
    return o instanceof AuthorListItem && ((AuthorListItem) o).author.equals(this.author);
  }

  @Override
  public BaseFollowItemViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
    return new AuthorItemViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolder(FlexibleAdapter adapter, BaseFollowItemViewHolder holder, int position,
      List payloads) {
    AuthorItemViewHolder authorHolder = (AuthorItemViewHolder) holder;
    authorHolder.bind(author.getName(), isSelected(), view -> {
      // The item's stored state is flipped before the holder and handler see it, so a later rebind
      // shows the tapped state.
      boolean state = toggleSelected();
      authorHolder.setSelected(isSelected());
      clickHandler.onAuthorClicked(author, state);
    });
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_follow_select_author;
  }
}
