/*
 * Paints a white rectangle behind the list. It runs from just above the bottom of the
 * second-to-last attached child down to the RecyclerView's bottom, and its top is raised by a
 * dimension resource and by any height the children leave unfilled.
 */
package uk.co.tellelio.android.browser.article.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import uk.co.tellelio.android.R;

class ArticleItemDecoration extends RecyclerView.ItemDecoration {

  private final Paint paint = new Paint();
  private final int extraSpace;

  ArticleItemDecoration(Resources resources) {
    extraSpace = resources.getDimensionPixelOffset(R.dimen.article_list_bottom_space);
    paint.setColor(Color.WHITE);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);
    int totalHeight = 0;
    int extraHeight = 0;

    for (int i = 0; i < parent.getChildCount(); i++) {
      totalHeight += parent.getChildAt(i).getHeight();
    }

    // With fewer than two children the index is out of range, getChildAt returns null, and nothing
    // is drawn.
    View lastVisibleChild = parent.getChildAt(parent.getChildCount() - 2);

    if (totalHeight < parent.getMeasuredHeight()) {
      // E.g. children totalling 800px in a 1000px list raise the rectangle's top by a further
      // 200px.
      extraHeight = parent.getMeasuredHeight() - totalHeight;
    }

    if (lastVisibleChild != null) {
      int itemHeight = lastVisibleChild.getBottom();

      c.drawRect(parent.getLeft(),
          itemHeight - extraSpace - extraHeight,
          parent.getRight(),
          parent.getBottom(),
          paint);
    }

  }
}
