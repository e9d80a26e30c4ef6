/*
 * Holds the section list shared by the menu adapters and binds each row from it. Subclasses only
 * decide how holders are made and what a click does.
 */
package uk.co.tellelio.android.stream.ui.menu;

import java.util.ArrayList;
import java.util.List;

import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.stream.controller.StreamController;

abstract class MenuListAdapterImpl extends MenuListAdapter {

  /**
   * Indexed by adapter position; click handlers in subclasses read it with getAdapterPosition.
   */
  final List<NewsSection> sectionList = new ArrayList<>();
  protected final StreamController controller;

  MenuListAdapterImpl(StreamController controller) {
    this.controller = controller;
  }

  @Override public int getItemCount() {
    return sectionList.size();
  }

  @Override public void onBindViewHolder(MenuItemViewHolder holder, int position) {
    holder.bind(sectionList.get(position));
  }

  @Override public void showMenu(List<NewsSection> sectionList) {
    // The caller's list is copied, so later changes to it don't reach the adapter, though the
    // section objects are shared. A full notifyDataSetChanged follows, as no finer change is
    // tracked.
    this.sectionList.clear();
    this.sectionList.addAll(sectionList);
    notifyDataSetChanged();
  }
}
