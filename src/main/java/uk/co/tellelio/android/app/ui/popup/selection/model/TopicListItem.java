/*
 * Represents one followable topic as a selectable row under a section header, and reports taps to
 * a click handler. Binding passes the topic's name, the current selection and a tap listener to
 * the view holder. A tap toggles the stored selection, mirrors it on the holder, and calls
 * onTopicClicked with the topic and the new state.
 */
package uk.co.tellelio.android.app.ui.popup.selection.model;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.popup.selection.viewholders.BaseFollowItemViewHolder;
import uk.co.tellelio.android.app.ui.popup.selection.viewholders.TopicItemViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Topic;

public class TopicListItem extends FollowListItem {

  private final Topic topic;
  private final ItemClickHandler clickHandler;

  public TopicListItem(Topic topic, boolean selected, FollowSelectHeaderItem header,
      ItemClickHandler clickHandler) {
    super(header, selected);
    this.topic = topic;
    this.clickHandler = clickHandler;
  }

  @Override
  public boolean equals(Object o) {
    // Only the topic decides equality; the selection flag and the header are ignored.
    return o instanceof TopicListItem && ((TopicListItem) o).topic.equals(this.topic);
  }

  @Override
  public BaseFollowItemViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
    return new TopicItemViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolder(FlexibleAdapter adapter, BaseFollowItemViewHolder holder, int position,
      List payloads) {
    // The cast expects the holder to be the TopicItemViewHolder that createViewHolder makes for
    // this item.
    TopicItemViewHolder topicHolder = (TopicItemViewHolder) holder;
    topicHolder.bind(topic.getName(), isSelected(), view -> {
      // Toggling the item itself, and not just the holder, keeps the choice when the row is
      // rebound.
      boolean state = toggleSelected();
      topicHolder.setSelected(isSelected());
      clickHandler.onTopicClicked(topic, state);
    });
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_follow_select_topic;
  }
}
