package uk.co.tellelio.android.images;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This special class implements <a
 * href="http://www.google.com/design/spec/layout/grid-lists.html#grid-lists-usage">
 * Google Material Design Grid-List</a>.If the width of the HeadlineThumbnail will be less than the
 * height, the
 * height is ignored and the size of the HeadlineThumbnail will still be based on the width, and will
 * expand beyond the screen.
 */
public class SquareHeadlineThumbnailImageView extends HeadlineThumbnailImageView {

    /**
     * Follows the width of each measure, so widths of 300 then 200 give 300x300 then 200x200.
     */
    int squareDimen = 1;

    public SquareHeadlineThumbnailImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareHeadlineThumbnailImageView(Context context) {
        this(context, null);
    }

    public SquareHeadlineThumbnailImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int square = this.getMeasuredWidth();

        if (square != squareDimen) {
            squareDimen = square;
        }

        // Both dimensions come from the width, so the height passed in by the parent is ignored.
        setMeasuredDimension(squareDimen, squareDimen);
    }
}
