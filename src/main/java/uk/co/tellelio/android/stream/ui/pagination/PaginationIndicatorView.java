package uk.co.tellelio.android.stream.ui.pagination;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import uk.co.tellelio.android.R;

/**
 * Draws a row of page dots into an off-screen bitmap, one dot per page, and shows a window of
 * visibleDotCount dots. The bitmap is shifted so the current dot stays in view. Fade levels run
 * from 25 to 100, and the current page is at 100.
 */
public final class PaginationIndicatorView extends View {

    /*  =============================================================================================
     *  Variables
     *  =============================================================================================
     */
    private final Paint fgPaint = new Paint();
    private final Paint bgPaint = new Paint();
    private int[] indicatorFadeLevel;
    private Bitmap bmpRender;
    private float initX;
    private float incX;
    private float centrelineY;
    private int visibleDotCount;
    private int currentPosition;
    private float scrollRange;

    /*  =============================================================================================
     *  Attributes
     *  =============================================================================================
     */
    private int activeDotsColor;
    private int totalPages;
    private int height;
    private int radius;
    private int gap;

    /*  =============================================================================================
     *  Initialisations
     *  =============================================================================================
     */

    public PaginationIndicatorView(Context context) {
        super(context);
        initView(null);
    }

    public PaginationIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public PaginationIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Initialise the customised view
     *
     * @param attrs the attribute set
     */
    private void initView(AttributeSet attrs) {
        // Retrieve attributes
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable
                .PaginationIndicatorView, 0, 0);
        try {
            radius = a.getDimensionPixelSize(1,
                    20);
            gap = a.getDimensionPixelSize(0, 20);
            activeDotsColor = a.getColor(3,
                    Color.WHITE) &
                    0xFFFFFF; // remove the alpha value since we will manipulate it later
        } finally {
            a.recycle();
        }

        // Set the background colour
        final int backgroundColour;
        final Drawable background = getBackground();
        // Only a plain colour background can be copied into the bitmap fill. Any other background
        // gives colour 0, which is transparent.
        if (background instanceof ColorDrawable) {
            backgroundColour = ((ColorDrawable) background).getColor();
        } else {
            backgroundColour = 0;
        }
        bgPaint.setColor(backgroundColour);
        bgPaint.setStyle(Paint.Style.FILL);
        // The fill replaces the bitmap's pixels rather than blending over them.
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    /*  =============================================================================================
     *  Internal usage
     *  =============================================================================================
     */

    /**
     * Create a new bitmap off-screen for drawing on.
     */
    private void createBitmap() {
        // Determine the required length
        int reqLen = (radius * 2 + gap) * totalPages;

        // Recycle the old bitmap before replacing it so its pixel memory is released straight
        // away.
        if (bmpRender != null) {
            bmpRender.recycle();
            bmpRender = null;
        }
        // ARGB_8888 keeps alpha, so a transparent fill leaves the view's own background showing.
        bmpRender = Bitmap.createBitmap(reqLen, height, Bitmap.Config.ARGB_8888);

        // Update the off-screen bitmap
        updateBitmap();
    }

    /**
     * Draw the off-screen bitmap
     */
    private void updateBitmap() {
        // Initialise the canvas for drawing
        final Canvas bitmapCanvas = new Canvas(bmpRender);
        // Repaint the whole bitmap with the background so earlier dots do not show through.
        bitmapCanvas.drawPaint(bgPaint);

        // Draw each indicator dot
        float px = initX;
        // Dot i is centred at initX + i * incX. With radius 20 and gap 20 the centres are 30, 90,
        // 150 and so on.
        for (int i = 0, j = indicatorFadeLevel.length; i < j; i++) {
            drawDotsPagination(bitmapCanvas, px, getAlpha(indicatorFadeLevel[i]));
            px += incX;
        }
    }

    /**
     * Update the display by drawing the bitmap to the screen.
     */
    private void updateDisplay() {
        // Nothing is redrawn until onDraw has created the bitmap. The current fade levels are
        // drawn when it is created.
        if (bmpRender != null) {
            updateBitmap();
            postInvalidate();
        }
    }

    /**
     * Decrease the fade level by fixed 25 factor, with the minimum level set to 25 to avoid complete
     * fade out.
     */
    private void decreaseFadeLevels() {
        int px;
        for (int i = 0, j = indicatorFadeLevel.length; i < j; i++) {
            px = indicatorFadeLevel[i];
            // Levels step down by 25 and stop at 25, so 100 becomes 75, then 50, then 25. Dots
            // already at 25 or below are left alone.
            if (px > 25) {
                indicatorFadeLevel[i] = Math.max(px - 25, 25);
            }
        }
    }

    /**
     * Convert the 0 - 100 range for colour alphas to the accepted values in Android ARGB colour.
     *
     * @param alphaLevel the level of alpha to apply, similar to opacity
     * @return the ARGB equivalent
     */
    private int getAlpha(int alphaLevel) {
        // Above 75 gives full alpha, above 50 gives 0xc0, above 25 gives 0x80, and anything else
        // gives 0x40. So 100, 75, 50 and 25 each get a distinct opacity.
        return (alphaLevel > 75) ? 0xFF000000 : (alphaLevel > 50) ? 0xc0000000 : (alphaLevel > 25) ?
                0x80000000 : 0x40000000;
    }

    /*  =============================================================================================
     *  Drawing
     *  =============================================================================================
     */

    private void drawDotsPagination(Canvas canvas, float positionX, int fadeLevel) {
        // activeDotsColor has its alpha cleared in initView, so OR-ing it sets the alpha byte from
        // the fade level alone.
        int color = fadeLevel | activeDotsColor;
        fgPaint.setColor(color);
        canvas.drawCircle(positionX, centrelineY, radius, fgPaint);
    }

    /*  =============================================================================================
     *  Lifecycle callbacks
     *  =============================================================================================
     */

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is created lazily here because the height and dot spacing are only known
        // after onMeasure.
        if (bmpRender == null) {
            createBitmap();
        }

        // Example with 10 pages, 5 visible (half = 2) and partial scroll counted in dot spacings.
        // Positions 0 and 1 are unshifted. Position 4 shifts by 2 * incX plus the partial scroll.
        // From position 7 the shift is capped at (10 - 5) * incX so the last dot sits at the right
        // edge.
        float shift = 0f;
        final int half = visibleDotCount / 2;
        if (totalPages > visibleDotCount && currentPosition >= half) {
            int shiftAdjust = currentPosition - half;
            if (shiftAdjust >= totalPages - visibleDotCount) {
                shift = (totalPages - visibleDotCount) * incX;
            } else {
                shift = shiftAdjust * incX + (incX * scrollRange);
            }
        }

        // Render the bitmap
        canvas.drawBitmap(bmpRender, -shift, 0f, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calculate required dimensions
        final int reqWidth = (radius * 2 + gap) * visibleDotCount;
        final int reqHeight = radius * 2 + gap;

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int computedWidth = (widthMode == MeasureSpec.EXACTLY) ? widthSize : reqWidth;
        final int computedHeight = (heightMode == MeasureSpec.EXACTLY) ? heightSize : reqHeight;
        setMeasuredDimension(computedWidth, computedHeight);

        // Set render requirements
        centrelineY = computedHeight / 2;
        height = computedHeight;
        // gap / 2 is integer division. The first dot centre sits half a gap plus one radius from
        // the left edge.
        initX = gap / 2 + radius;
        incX = gap + radius * 2;
    }

    /**
     * Restore the saved instance state.
     *
     * @param state The saved parcelable state.
     */
    public void restoreInstanceState(Parcelable state) {
        // setPagingCount must have run first, because the current array length is read here. If
        // the saved array has the same length, the position and levels are taken as they are.
        // Otherwise the position is kept only when it is in range, and the levels are reset with
        // just that dot lit.
        if (state instanceof IndicatorState) {

            IndicatorState pState = (IndicatorState) state;
            boolean initialised =
                    indicatorFadeLevel.length == pState.indicatorFadeLevel.length;

            if (initialised) {
                currentPosition = pState.currentPosition;
                indicatorFadeLevel = pState.indicatorFadeLevel;
            } else {
                if (pState.currentPosition >= indicatorFadeLevel.length || pState.currentPosition < 0) {
                    currentPosition = 0;
                } else {
                    currentPosition = pState.currentPosition;
                }

                // flash the current position
                clearFadeLevels();
                indicatorFadeLevel[currentPosition] = 100;
            }

            // If the saved state had more dots than now, the bitmap is dropped and rebuilt on the
            // next onDraw.
            if (pState.indicatorFadeLevel.length > indicatorFadeLevel.length && bmpRender != null) {
                bmpRender.recycle();
                bmpRender = null;
            }
            updateDisplay();
        }
    }

    /**
     * Save the current instance state.
     *
     * @return The current instance state as a parcelable
     */
    public Parcelable saveInstanceState() {
        // The live fade array is passed in, not a copy of it.
        return new IndicatorState(currentPosition, indicatorFadeLevel);
    }

    /*  =============================================================================================
     *  Public usage
     *  =============================================================================================
     */

    /**
     * Update the dots indicator to the new position
     *
     * @param newPosition the position to set as the current selected position
     */
    public void setActivePosition(int newPosition, Runnable completionCallback) {
        // Ignored until the bitmap exists, for negative positions and for the current position. In
        // those cases the callback does not run.
        if (bmpRender != null && newPosition >= 0 && newPosition != currentPosition) {
            // Move one position at a time until the required target has been hit.
            while (Math.abs(newPosition - currentPosition) > 1) {
                doScrollDots(newPosition - currentPosition > 0 ? newPosition - 1 : newPosition + 1);
            }
            doScrollDots(newPosition);

            if (completionCallback != null) {
                completionCallback.run();
            }
        }
    }

    private void doScrollDots(int newPosition) {
        // Set the new current position cache
        currentPosition = newPosition;
        // Discard the partial scroll collected by setPartialPosition so the shift restarts from
        // the whole new position.
        scrollRange = 0f;

        // Update the display
        decreaseFadeLevels();
        // newPosition must be below the page count set by setPagingCount.
        indicatorFadeLevel[newPosition] = 100;
        updateDisplay();
    }

    /**
     * Clear all the selected positions to act as if there is no current position.
     */
    private void clearFadeLevels() {
        for (int i = 0, j = indicatorFadeLevel.length; i < j; i++) {
            // 25 is the same floor that decreaseFadeLevels keeps, and it is drawn at the lowest
            // alpha.
            indicatorFadeLevel[i] = 25;
        }
    }

    /**
     * Set the paging page count, and we'll work out how the indicators are supposed to work.
     *
     * @param pageCount           the number of pages that this view needs to indicate
     * @param maxVisibleDots      the maximum number of dots that can be shown on the screen
     * @param currentVisibleIndex the current page visible from the user's perspective
     */
    public void setPagingCount(int pageCount, int maxVisibleDots, int currentVisibleIndex) {
        final int originalPageCount = totalPages;

        // Set up the page count and reinitialise the fade levels to determine the active position
        totalPages = pageCount;
        // There are never more visible dots than pages.
        visibleDotCount = Math.min(pageCount, maxVisibleDots);
        // An existing bitmap is rebuilt only when the page count grows. With fewer pages the wider
        // bitmap is kept.
        if (bmpRender != null && totalPages > originalPageCount) {
            createBitmap();
        }

        indicatorFadeLevel = new int[pageCount];
        clearFadeLevels();
        currentPosition = currentVisibleIndex;
        // A negative index leaves every dot at 25 with none highlighted. Any other index must be
        // below pageCount.
        if (currentVisibleIndex >= 0) {
            indicatorFadeLevel[currentVisibleIndex] = 100;
        }

        // Measure again for the new dot count, and update the rendering
        requestLayout();
        postInvalidateIfReady();
    }

    private void postInvalidateIfReady() {
        updateDisplay();
    }

    /**
     * Accumulate the scrolled range relative to the page width.
     *
     * @param scrollX         the current position of the pager
     * @param retainPageWidth the width consumed by the pager that triggered this indicator
     */
    public void setPartialPosition(int scrollX, float retainPageWidth) {
        // Adds the pager scroll as a fraction of one page. scrollX 270 over width 1080 adds 0.25,
        // which onDraw turns into 0.25 * incX of extra shift.
        float range = (float) scrollX / retainPageWidth;

        scrollRange += range;

        // Draw the view
        postInvalidate();
    }

}
