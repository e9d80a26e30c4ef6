/*
 * Menu adapter for normal selection: a tap anywhere on a row passes the section at that position
 * to the controller's onSectionClicked.
 */
package uk.co.tellelio.android.stream.ui.menu;

import android.view.ViewGroup;

import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.stream.controller.StreamController;

public class EnabledMenuListAdapter extends MenuListAdapterImpl {

  EnabledMenuListAdapter(StreamController controller) {
    super(controller);
  }

  @Override public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // A plain base holder, so the whole row, not an icon, receives the click listener set below.
    final MenuItemViewHolder holder =
        new MenuItemViewHolder(parent, 2130968662, false, this.controller);

    holder.setOnClickListener(v -> {
      int position = holder.getAdapterPosition();
      // Rows being removed or not yet laid out report a negative position, so no section is looked
      // up for them.
      if (position < 0) {
        return;
      }
      NewsSection newsSection = sectionList.get(position);
      controller.onSectionClicked(newsSection);
    });

    return holder;
  }
}
