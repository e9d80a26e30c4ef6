/*
 * Shows a row of five star ImageViews: the first N display a filled drawable and the rest an empty
 * one. The constructor tints the vector drawable supplied by the attributes for empty stars, tints
 * a mutated copy for filled stars and adds all five views once. showStarRating then only swaps
 * drawables on those views.
 */
package uk.co.tellelio.android.browser.article.ui

import android.content.Context
import android.graphics.PorterDuff
import android.support.graphics.drawable.VectorDrawableCompat
import android.util.AttributeSet
import android.view.ViewDebug
import android.widget.ImageView
import android.widget.LinearLayout
import uk.co.tellelio.android.R

/**
 * A custom view rendering a stack of stars
 * Currently the maximum rating that can be represented is 5,
 * trying to add an extra star will not be possible.
 */
class StarRatingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    @get:ViewDebug.ExportedProperty var rating = 0
        private set
    private val starViews: Array<ImageView?>
    private val starRatingDrawable: VectorDrawableCompat?
    private val starDefaultDrawable: VectorDrawableCompat?
    private val starLayoutParams: LayoutParams

    init {
        // The array is fixed at five slots, which caps the rating that can be shown, and loadStars
        // fills every slot.
        starViews = arrayOfNulls(5)
        val resources = resources

        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.StarRatingView, 0, 0)
        try {
            val defaultStrokeColor = styledAttrs.getColor(0, 0)
            val starRatingColor = styledAttrs.getColor(2, 0)
            val dimen = styledAttrs.getDimensionPixelSize(3, 0)
            val starDrawable = styledAttrs.getResourceId(1, 0)

            val defaultStarDrawable = VectorDrawableCompat.create(resources, starDrawable, null)

            starRatingDrawable = if (defaultStarDrawable != null) {
                defaultStarDrawable.setColorFilter(defaultStrokeColor, PorterDuff.Mode.SRC_ATOP)

                val cs = defaultStarDrawable.constantState
                // The copy is mutated so its colour filter does not spill onto the empty-star
                // drawable it was created from; without mutate() the two could share state.
                val drawable = cs.newDrawable().mutate() as VectorDrawableCompat
                drawable.setColorFilter(starRatingColor, PorterDuff.Mode.SRC_ATOP)
                drawable
            } else {
                null
            }
            starDefaultDrawable = defaultStarDrawable

            // Every star reuses this one LayoutParams instance: a square sized from the attribute,
            // with the divider dimension as its right margin.
            starLayoutParams = LayoutParams(dimen, dimen)
            starLayoutParams.setMargins(0, 0, resources.getDimensionPixelSize(R.dimen.star_rating_divider), 0)

            loadStars()
        } finally {
            styledAttrs.recycle()
        }
    }

    private fun loadStars() {
        for (i in starViews.indices) {
            val star = buildStar()
            addView(star)
            starViews[i] = star
        }
    }

    private fun buildStar(): ImageView {
        val star = ImageView(context)
        star.layoutParams = starLayoutParams
        star.setImageDrawable(starDefaultDrawable)
        return star
    }

    /**
     * Example: showStarRating(3) fills stars 0 to 2 and leaves 3 and 4 empty. A value of 5 or more
     * fills all five, and zero or less fills none; rating keeps the value unclamped.
     */
    fun showStarRating(starRating: Int) {
        rating = starRating
        for (i in starViews.indices) {
            (if (i < rating) starViews[i]?.setImageDrawable(starRatingDrawable)
            else starViews[i]?.setImageDrawable(starDefaultDrawable))
        }
    }

    fun setReviewStarColor(color : Int) {
        starRatingDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}
