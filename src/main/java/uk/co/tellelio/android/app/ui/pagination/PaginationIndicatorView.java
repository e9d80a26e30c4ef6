/*
 * Draws a row of dots as a page indicator, sets each dot's opacity from a fade level, and scrolls
 * the row so the current page stays in view. Dot radius, gap and colour come from styled
 * attributes at construction. onMeasure fixes the view size and the dot geometry. onDraw paints
 * all dots once, lazily, into an off-screen bitmap that is one slot wide per page, then blits it
 * shifted left by an offset taken from the current position and scrollRange. The bitmap takes its
 * height from measurement, so measuring has to come before the first draw.
 */
package uk.co.tellelio.android.app.ui.pagination;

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
import android.util.AttributeSet;
import android.view.View;

import uk.co.tellelio.android.R;

public final class PaginationIndicatorView extends View {
	private final Paint fgPaint = new Paint();
	private final Paint bgPaint = new Paint();
	private int height;
	private int radius;
	private int gap;

	private int visibleDotCount;
	private int activeDotsColor;
	private float centrelineY;
	private int[] indicatorFadeLevel;
	private int totalPages;
	private float scrollRange;
	private int currentPosition;
	private Bitmap bmpRender;
	private float initX;
	private float incX;

	public PaginationIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	private void initView(AttributeSet attrs) {
		TypedArray arr =
				getContext().obtainStyledAttributes(attrs, R.styleable.PaginationIndicatorView, 0, 0);
		try {
			radius = arr.getDimensionPixelSize(3, 20);
			gap = arr.getDimensionPixelSize(2, 20);
			// Alpha is masked off so that getAlpha's top byte can be OR-ed in later; white becomes
			// 0x00FFFFFF.
			activeDotsColor =
					arr.getColor(0, Color.WHITE)
							& 0x00FFFFFF;
		} finally {
			arr.recycle();
		}

		// Only a plain colour background is reused as the fill; the fallback 0 is transparent. The
		// fill replaces the bitmap's pixels, so each redraw starts from it.
		int bgColor = 0x0;
		Drawable background = getBackground();
		if (background instanceof ColorDrawable) bgColor = ((ColorDrawable) background).getColor();
		bgPaint.setColor(bgColor);
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each dot slot is a diameter plus a gap: with radius 20 and gap 20 a slot is 60 pixels,
		// and the required height is one slot.
		int reqWidth = (visibleDotCount * (2 * radius + gap));
		int reqHeight = (2 * radius + gap);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Only an EXACTLY spec is honoured; AT_MOST and UNSPECIFIED both take the required size,
		// even when it exceeds the offered limit.
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize : reqWidth;
		int height = heightMode == MeasureSpec.EXACTLY ? heightSize : reqHeight;
		setMeasuredDimension(width, height);
		setUpDotsPositions(width, height);
	}

	private void setUpDotsPositions(int width, int height) {
		// Integer division, so a height of 61 puts the centreline at 30. The first dot centre sits
		// half a gap plus a radius in (30 for the example sizes), and centres then step one slot
		// apart.
		centrelineY = height / 2;
		this.height = height;
		initX = gap / 2 + radius;
		incX = gap + 2 * radius;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With no pages nothing is drawn, and no bitmap is created.
		if (totalPages == 0) return;
		if (bmpRender == null) createBitmap();

		float initialOffset = 0;
		int gapLimit = visibleDotCount / 2;
		// Example with 10 pages, 5 visible and gapLimit 2: at position 4 the offset is 2*60 plus
		// 60*scrollRange. Once posDiff reaches 5, the offset is held at 300 so the last 5 dots
		// show.
		if (totalPages > visibleDotCount) {
			if (currentPosition >= gapLimit) {
				int posDiff = currentPosition - gapLimit;
				if (posDiff >= totalPages - visibleDotCount) {
					initialOffset = (totalPages - visibleDotCount) * incX;
				} else {
					initialOffset = posDiff * incX + incX * scrollRange;
				}
			}
		}

		// A negative x slides the pre-rendered strip left, so the dots from the offset onward fall
		// inside the view.
		canvas.drawBitmap(bmpRender, -initialOffset, 0, null);
	}

	private void createBitmap() {
		int width = (totalPages * (2 * radius + gap));
		if (bmpRender != null) {
			bmpRender.recycle();
			bmpRender = null;
		}
		// Relies on the height stored by setUpDotsPositions during measurement.
		bmpRender = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		updateBitmap();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Requests a redraw once the view is attached.
		postInvalidate();
	}

	private void updateBitmap() {
		Canvas cvs = new Canvas(bmpRender);
		// The SRC-mode fill overwrites every pixel, so earlier dots are cleared before redrawing.
		cvs.drawPaint(bgPaint);
		float initX = this.initX;

		// Draws one dot per fade-level entry, left to right, each one slot after the last.
		for (int fadeLevel : indicatorFadeLevel) {
			int fadeAlpha = getAlpha(fadeLevel);
			drawDotsPagination(cvs, initX, fadeAlpha);
			initX += incX;
		}
	}

	/**
	 * For drawing circles based on fade level
	 *
	 * @param fadeAlpha alpha level to be set on the visible circle
	 */
	private void drawDotsPagination(Canvas canvas, float posX, int fadeAlpha) {
		// Combines the alpha byte with the alpha-free colour, so 0xC0000000 | 0x00FFFFFF gives
		// 0xC0FFFFFF.
		int fillColor = fadeAlpha | activeDotsColor;
		fgPaint.setColor(fillColor);
		canvas.drawCircle(posX, centrelineY, radius, fgPaint);
	}

	private int getAlpha(final int fadeLevel) {
		int fadeAlpha;
		// Four bands: above 75 is opaque, 51–75 gives 0xC0, 26–50 gives 0x80, and 25 or below
		// (negatives included) gives 0x40; a level of 60 yields 0xC0.
		if (fadeLevel > 75) {
			fadeAlpha = 0xFF << 24;
		} else if (fadeLevel > 50) {
			fadeAlpha = 0xC0 << 24;
		} else if (fadeLevel > 25) {
			fadeAlpha = 0x80 << 24;
		} else {
			fadeAlpha = 0x40 << 24;
		}

		return fadeAlpha;
	}
}
