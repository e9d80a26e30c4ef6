/*
 * Base for the selectable rows in a sectioned list, with a selected flag set at construction and
 * flipped by subclasses. ItemClickHandler is the callback that rows use to report toggles and
 * add-more clicks.
 */
package uk.co.tellelio.android.navstream.preferences.model;

import eu.davidea.flexibleadapter.items.AbstractSectionableItem;

import uk.co.tellelio.android.navstream.preferences.viewholders.BasePrefsFollowItemViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Author;
import uk.co.tellelio.corelib.contentapi.model.Topic;

public abstract class PrefsFollowListItem
    extends AbstractSectionableItem<BasePrefsFollowItemViewHolder, PrefsFollowSelectHeaderItem> {

  private boolean isSelected;

  PrefsFollowListItem(PrefsFollowSelectHeaderItem header, boolean selected) {
    super(header);
    this.isSelected = selected;
  }

  protected final boolean isSelected() {
    return isSelected;
  }

  /**
   * Flips the flag and returns the new value, so the caller gets the state after the click.
   */
  protected final boolean toggleSelected() {
    isSelected = !isSelected;
    return isSelected;
  }

  public interface ItemClickHandler {
    void onAddAuthorsClicked();

    void onAuthorClicked(Author author, boolean selected);

    void onAddTopicsClicked();

    void onTopicClicked(Topic topic, boolean selected);
  }
}
