/*
 * Headline for live articles, whose text starts with a pulsing live icon and a coloured prefix
 * string, on a background in the scheme's secondary colour. init loads the icon, and ButterKnife
 * fills the duration, prefix text and prefix colour from resources through the generated binding.
 * While the view is attached, an animator cycles the icon's alpha between 0 and 255 and repaints
 * the headline on each frame. Detaching cancels the animator, and the next attach builds a new
 * one.
 */
package uk.co.tellelio.android.article.ui.layout;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import butterknife.BindColor;
import butterknife.BindInt;
import butterknife.BindString;

import uk.co.tellelio.android.app.content.model.ColourScheme;

public final class LiveArticleHeadline extends ArticleHeadlineBase {

    // Redraws the headline so the pulsing icon span is repainted
    private final ValueAnimator.AnimatorUpdateListener animationListener = animation -> txtHeadline.invalidate();

    /**
     * Assigned in init during the base constructor; the image span draws this same instance and
     * the animator fades it.
     */
    private Drawable liveIcon;

    @BindInt(2131623945)
    int mAnimDuration;

    @BindString(2131296424)
    String mPrefixText;

    @BindColor(2131689574)
    int mPrefixColor;

    /**
     * Set on attach and cleared on detach.
     */
    private ObjectAnimator animator;

    public LiveArticleHeadline(final Context context) {
        super(context);
    }

    public LiveArticleHeadline(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveArticleHeadline(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveArticleHeadline(final Context context, final AttributeSet attrs, final int defStyleAttr,
                               final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bind(final String headline, final int starRating, final boolean isPremium, final boolean isOnPrimary,
                     final boolean isFreeArticle,
                     final ColourScheme articleColourScheme) {
        super.bind(headline, starRating, isPremium, isOnPrimary, isFreeArticle, articleColourScheme);

        // The headline and the premium label share the secondary colour as their background.
        txtHeadline.setBackgroundColor(articleColourScheme.getSecondary());
        premiumView.setBackgroundColor(articleColourScheme.getSecondary());

        int paddingLateraL = (int) getResources().getDimension(2131427522);
        premiumView.setPadding(paddingLateraL, premiumView.getPaddingTop(), premiumView.getPaddingLeft(),
                               premiumView.getPaddingLeft());

        // The text is three spaces, then the prefix, then the headline; a null headline leaves
        // only the icon and the prefix.
        final SpannableStringBuilder spannable =
          new SpannableStringBuilder().append("   ").append(mPrefixText);
        if (headline != null) {
            spannable.append(headline);
        }

        final ImageSpan liveIconSpan = new ImageSpan(liveIcon, ImageSpan.ALIGN_BASELINE);
        final ForegroundColorSpan prefixTextSpan = new ForegroundColorSpan(mPrefixColor);

        // The icon span replaces the first space, as in the comment headline.
        spannable.setSpan(liveIconSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(prefixTextSpan, 1, mPrefixText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        txtHeadline.setText(spannable);
    }

    @Override
    protected int getLayoutId() {
        return 2130968616;
    }

    @Override
    protected void init() {
        super.init();

        final Resources resources = getResources();
        final Drawable liveDrawable = VectorDrawableCompat.create(resources, 2130837648, null);
        // Throwing here keeps liveIcon from being null later, when bind and the animator use it.
        if (liveDrawable == null) {
            throw new IllegalStateException("Live icon is broken");
        }
        liveIcon = liveDrawable;
        // Without bounds the image span would draw nothing.
        liveIcon.setBounds(0, 0, liveIcon.getIntrinsicWidth(), liveIcon.getIntrinsicHeight());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Animates the drawable's alpha property directly. The drawable is not a view, so the
        // update listener has to invalidate the text view for each frame to appear.
        animator = ObjectAnimator.ofPropertyValuesHolder(liveIcon,
                                                         PropertyValuesHolder.ofInt("alpha", 0, 255));
        // REVERSE with INFINITE repeats fades the icon in and then out without end, each half
        // taking mAnimDuration milliseconds.
        animator.setDuration(mAnimDuration).setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        animator.addUpdateListener(animationListener);

        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Guards a detach that had no matching attach; clearing the reference lets the next attach
        // start fresh.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
