/*
 * Base for selectable follow-list rows grouped under a header item. It keeps the per-item
 * selection flag that subclasses read when binding and flip on taps, and it declares the callback
 * that reports topic and author taps.
 */
package uk.co.tellelio.android.app.ui.popup.selection.model;

import eu.davidea.flexibleadapter.items.AbstractSectionableItem;

import uk.co.tellelio.android.app.ui.popup.selection.viewholders.BaseFollowItemViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Author;
import uk.co.tellelio.corelib.contentapi.model.Topic;

public abstract class FollowListItem
    extends AbstractSectionableItem<BaseFollowItemViewHolder, FollowSelectHeaderItem> {

  private boolean isSelected;

  FollowListItem(FollowSelectHeaderItem header, boolean isSelected) {
    super(header);
    this.isSelected = isSelected;
  }

  protected final boolean isSelected() {
    return isSelected;
  }

  final boolean toggleSelected() {
    // Assigns and returns the new value, so callers get the state after the toggle in one step.
    return isSelected = !isSelected;
  }

  public interface ItemClickHandler {
    void onTopicClicked(Topic topic, boolean selected);

    void onAuthorClicked(Author author, boolean selected);
  }
}
