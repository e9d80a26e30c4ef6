/*
 * Adds space below each menu row, sized from a dimension resource in pixels that is read once in
 * the constructor.
 */
package uk.co.tellelio.android.stream.ui.menu;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MenuItemDecoration extends RecyclerView.ItemDecoration {

  private int previewMargin;

  public MenuItemDecoration(Resources resources) {
    this.previewMargin = resources.getDimensionPixelSize(2131427492);
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Only the bottom offset is set, and it is set the same way for every item, the last one
    // included.
    outRect.set(0, 0, 0, previewMargin);
  }
}
