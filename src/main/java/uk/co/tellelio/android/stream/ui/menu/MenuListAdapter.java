/*
 * Abstract RecyclerView adapter for menu rows; its only addition is showMenu, which replaces the
 * sections shown.
 */
package uk.co.tellelio.android.stream.ui.menu;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import uk.co.tellelio.android.app.content.model.NewsSection;

public abstract class MenuListAdapter extends RecyclerView.Adapter<MenuItemViewHolder> {

  public abstract void showMenu(List<NewsSection> sectionList);
}
