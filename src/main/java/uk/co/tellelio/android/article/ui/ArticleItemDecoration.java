/*
 * Paints a white rectangle across the RecyclerView, from near the bottom of the child at index
 * childCount − 2 down to the view's bottom edge. The rectangle's top is raised by a fixed pixel
 * size read in the constructor and by however far the attached children fall short of the list's
 * measured height.
 */
package uk.co.tellelio.android.article.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import uk.co.tellelio.android.R;

/**
 * The RecyclerView.ItemDecoration applied to the article list. It paints the space below the
 * last items of the list.
 */
class ArticleItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final int extraSpace;

    ArticleItemDecoration(Resources resources) {
        paint = new Paint();
        // Read once as a pixel offset and subtracted from the rectangle's top on every draw.
        extraSpace = resources.getDimensionPixelOffset(R.layout.fragment_follow_preferences);

        paint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView view, RecyclerView.State state) {
        super.onDraw(c, view, state);

        int currentChildHeightOffsets = 0;
        // Sums the heights of only the currently attached children, not the whole adapter.
        for (int i = 0; i < view.getChildCount(); i++) {
            currentChildHeightOffsets += view.getChildAt(i).getHeight();
        }

        // getChildAt returns null for an index out of range, so with fewer than two children
        // nothing is drawn.
        View lastChild = view.getChildAt(view.getChildCount() - 2);
        int shortfall = 0; // Pixel diff between view mHeight and SUM(View.height())

        if (currentChildHeightOffsets < view.getMeasuredHeight()) {
            // Example: measured height 1000 and child heights summing to 700 give a shortfall of
            // 300; with a child bottom of 650 and extraSpace 40, the rectangle starts at 310.
            shortfall = view.getMeasuredHeight() - currentChildHeightOffsets;
        }

        if (lastChild != null) {
            c.drawRect(view.getLeft(), lastChild.getBottom() - extraSpace - shortfall,
                       view.getRight(), view.getBottom(), paint);
        }
    }
}
