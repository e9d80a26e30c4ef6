/*
 * Menu adapter for edit mode: each row is an edit holder whose icon tap toggles the enabled state
 * of the section at that row, without calling the controller.
 */
package uk.co.tellelio.android.stream.ui.menu;

import android.view.ViewGroup;

import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.stream.controller.StreamController;

public class EditMenuListAdapter extends MenuListAdapterImpl {

  public EditMenuListAdapter(StreamController controller) {
    super(controller);
  }

  @Override public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final EditMenuItemViewHolder holder = new EditMenuItemViewHolder(parent, this.controller);

    holder.setOnClickListener(v -> {
      int position = holder.getAdapterPosition();
      // getAdapterPosition is negative (NO_POSITION) while the row is being removed or before
      // pending updates are laid out, so the tap is ignored then.
      if (position < 0) {
        return;
      }
      NewsSection newsSection = sectionList.get(position);
      holder.updateState(newsSection);
    });

    return holder;
  }
}
