/*
 * Draws a row of five star images, each showing either a default-coloured or a rating-coloured
 * copy of one vector drawable read from the view's XML attributes. Construction reads the colours,
 * size and drawable, builds one layout params object with a trailing margin, and adds the five
 * ImageViews. showStarRating later swaps drawables so the first N stars use the rating copy. All
 * stars share the same two drawable instances, so a colour change reaches every star drawn with
 * that drawable.
 */
package uk.co.tellelio.android.article.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.ImageView;
import android.widget.LinearLayout;

import uk.co.tellelio.android.R;

public class StarRatingView extends LinearLayout {

    /**
     * Sized to five in init; showStarRating walks the whole array.
     */
    private ImageView[] mStarViews;

    private VectorDrawableCompat mStarDefaultDrawable;
    /**
     * Its own mutated copy of the default drawable, so its colour filter leaves the default stars
     * alone; stays null when the default drawable could not be created.
     */
    private VectorDrawableCompat mStarRatingDrawable;

    private LayoutParams mStarLayoutParams;
    private Context mContext;

    private int mStarRating;

    public StarRatingView(final Context context) {
        super(context);
        init(null);
    }

    public StarRatingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Every star shares mStarLayoutParams and mStarDefaultDrawable, so both must be assigned
     * before this is called.
     */
    private ImageView buildStar() {
        final ImageView imgStar = new ImageView(mContext);
        imgStar.setLayoutParams(mStarLayoutParams);
        imgStar.setImageDrawable(mStarDefaultDrawable);
        return imgStar;

    }

    private void init(final AttributeSet attrs) {
        mContext = getContext();

        final Resources resources = getResources();

        final TypedArray attributes = mContext.obtainStyledAttributes(attrs, R.styleable.StarRatingView, 0, 0);

        final int defaultColor;
        final int ratingColor;
        final int starSize;

        final int starSpacing;
        final int defaultId;
        try {
            // Attribute indices within R.styleable.StarRatingView
            defaultColor = attributes.getColor(0, 0);
            ratingColor = attributes.getColor(1, 0);
            starSize = attributes.getDimensionPixelSize(2, 0);
            defaultId = attributes.getResourceId(3, 0);

            // When create returns null, both drawables stay null and the stars are added with no
            // image.
            mStarDefaultDrawable = VectorDrawableCompat.create(resources, defaultId, null);
            if (mStarDefaultDrawable != null) {
                mStarDefaultDrawable.setColorFilter(defaultColor, PorterDuff.Mode.SRC_ATOP);

                // Copying through the constant state and then mutating gives the rating drawable
                // its own state, so the second colour filter does not replace the first.
                final Drawable constantState = mStarDefaultDrawable.getConstantState().newDrawable();

                mStarRatingDrawable = (VectorDrawableCompat) constantState.mutate();
                mStarRatingDrawable.setColorFilter(ratingColor, PorterDuff.Mode.SRC_ATOP);
            }
        } finally {
            attributes.recycle();
        }

        mStarViews = new ImageView[5];

        mStarLayoutParams =
          new LayoutParams(starSize, starSize);

        // Every star gets this dimension as a right margin, so the last star also carries trailing
        // space.
        starSpacing = resources.getDimensionPixelSize(2131427526);
        mStarLayoutParams.setMargins(0, 0, starSpacing, 0);

        // Must come last, because buildStar reads the params and drawables set above.
        loadStars();
    }

    private void loadStars() {
        for (int i = 0; i < mStarViews.length; i++) {
            final ImageView imgStar = buildStar();
            addView(imgStar);
            mStarViews[i] = imgStar;
        }
    }

    @ViewDebug.ExportedProperty
    public int getRating() {
        return mStarRating;
    }

    /**
     * Recolours the one shared rating drawable, so every star already showing it changes at once;
     * relies on init having created that drawable.
     */
    public void setReviewStarColor(final int color) {
        mStarRatingDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Stars at indices below starRating get the rating drawable and the rest get the default one.
     * For example, 3 fills stars 0 to 2 and leaves 3 and 4 default, zero or less fills none, and
     * anything above five fills all five. The raw value is stored for getRating without clamping.
     */
    public void showStarRating(final int starRating) {
        this.mStarRating = starRating;
        for (int i = 0; i < mStarViews.length; i++) {
            if (i < mStarRating) {
                mStarViews[i].setImageDrawable(mStarRatingDrawable);
            } else {
                mStarViews[i].setImageDrawable(mStarDefaultDrawable);
            }
        }
    }
}
