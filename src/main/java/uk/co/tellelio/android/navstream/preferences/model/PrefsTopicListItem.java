/*
 * List row for one topic under a section header, with a selected state. Binding shows the topic
 * name and state; a click toggles the state, updates the row's view, and passes the topic and its
 * new state to the click handler.
 */
package uk.co.tellelio.android.navstream.preferences.model;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.navstream.preferences.viewholders.BasePrefsFollowItemViewHolder;
import uk.co.tellelio.android.navstream.preferences.viewholders.PrefsTopicItemViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Topic;

public class PrefsTopicListItem extends PrefsFollowListItem {

  private final Topic topic;
  private final ItemClickHandler clickHandler;

  public PrefsTopicListItem(Topic topic, boolean selected, PrefsFollowSelectHeaderItem header,
      ItemClickHandler clickHandler) {
    super(header, selected);
    this.topic = topic;
    this.clickHandler = clickHandler;
  }

  /**
   * Equality depends only on the wrapped topic, not on selection or header, so the same topic
   * under different headers counts as equal.
   */
  @Override public boolean equals(Object o) {
    if (!(o instanceof PrefsTopicListItem)) {
      return false;
    }

    PrefsTopicListItem item = (PrefsTopicListItem) o;
    return item.topic.equals(topic);
  }

  @Override public BasePrefsFollowItemViewHolder createViewHolder(View view,
      FlexibleAdapter adapter) {
    return new PrefsTopicItemViewHolder(view, adapter);
  }

  /**
   * The toggled value is captured before the holder update and passed to onTopicClicked. For
   * example, an unselected row clicked once reports true and then shows as selected.
   */
  @Override public void bindViewHolder(FlexibleAdapter adapter,
      BasePrefsFollowItemViewHolder holder,
      int position, List payloads) {
    PrefsTopicItemViewHolder tH = (PrefsTopicItemViewHolder) holder;
    tH.bind(topic.getName(), isSelected(), view -> {
      boolean selected = toggleSelected();
      tH.setSelected(isSelected());
      clickHandler.onTopicClicked(topic, selected);
    });
  }

  @Override public int getLayoutRes() {
    return R.layout.item_prefs_topic;
  }
}
