/*
 * Headline view for live articles that shows a pulsing live icon, a coloured prefix string and the
 * headline in one spanned TextView. ButterKnife fills in the prefix colour, prefix text and pulse
 * duration during the base init(), and the icon is loaded right after. bind() builds the text
 * around that icon. While the view is attached to a window, an animator fades the icon's alpha up
 * and down, and its update listener invalidates the headline so the span is redrawn on every
 * frame. Detaching cancels the animator.
 */
package uk.co.tellelio.android.browser.article.ui.layout;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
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

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.content.model.ColourScheme;

/**
 * Article headline used for live articles.
 */
public final class LiveArticleHeadline extends ArticleHeadlineBase {

    /**
     * These three fields are set by LiveArticleHeadline_ViewBinding from resources when the base
     * init() calls ButterKnife.bind.
     */
    @BindColor(R.color.live_red)
    int    mPrefixColor;
    @BindString(R.string.live_prefix)
    String mPrefixText;

    @BindInt(R.integer.live_icon_pulse_duration)
    int mAnimDuration;

    /**
     * The animator changes this drawable's alpha and the span draws it, so both must use this one
     * instance.
     */
    private Drawable liveIcon;

    private ObjectAnimator animator;

    /**
     * Each animation frame invalidates txtHeadline so the icon is redrawn with its new alpha.
     */
    private final ValueAnimator.AnimatorUpdateListener animationListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    txtHeadline.invalidate();
                }
            };

    public LiveArticleHeadline(Context context) {
        super(context);
    }

    public LiveArticleHeadline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_article_headline;
    }

    @Override
    protected void init() {
        super.init();
        liveIcon = VectorDrawableCompat.create(getResources(),
                                               R.drawable.ic_live,
                                               null);

        if (liveIcon == null) {
            throw new IllegalStateException("Live icon is broken");
        }

        // Bounds at intrinsic size give the ImageSpan its drawing size.
        liveIcon.setBounds(0, 0, liveIcon.getIntrinsicWidth(), liveIcon.getIntrinsicHeight());

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Animates the drawable's "alpha" property from 0 to 255 through its setAlpha method.
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofInt("alpha", 0, 255);

        animator = ObjectAnimator.ofPropertyValuesHolder(liveIcon, pvhA);
        // REVERSE with INFINITE repeats makes the icon fade in and then out, mAnimDuration
        // milliseconds each way, until it is cancelled.
        animator.setDuration(mAnimDuration)
                .setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animationListener);

        // A new animator is built on every attach, because detaching discards the previous one.
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (animator != null) {
            // Cancelling stops the endless invalidation of a view that is no longer on screen.
            // Setting the field to null makes a repeated detach do nothing.
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void bind(final String headline, final int starRating, final boolean isPremium,
                     final boolean isLive, final boolean isSponsored,
                     final ColourScheme colourScheme) {
        super.bind(headline, starRating, isPremium, isLive, isSponsored, colourScheme);

        // The headline and the premium label both get the scheme's secondary colour as background.
        txtHeadline.setBackgroundColor(colourScheme.getSecondary());
        premiumView.setBackgroundColor(colourScheme.getSecondary());

        premiumView.setPadding((int) getResources().getDimension(R.dimen.live_premium_label_padding),
                               premiumView.getPaddingTop(),
                               premiumView.getPaddingLeft(),
                               premiumView.getPaddingLeft());

        // Index layout of the text: positions 0 to 2 hold three spaces, then mPrefixText follows,
        // then the headline.
        SpannableStringBuilder spanString = new SpannableStringBuilder()
                .append("   ")
                .append(mPrefixText);

        if (headline != null) {
            spanString.append(headline);
        }

        // Apply the image span
        ImageSpan imageSpan = new ImageSpan(liveIcon, ImageSpan.ALIGN_BASELINE);
        // The icon replaces the first space; the remaining two spaces separate it from the prefix.
        spanString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Apply the colour span over live prefix
        final ForegroundColorSpan colorSpan = new ForegroundColorSpan(mPrefixColor);
        // Start 3 skips the three spaces. A 4-character prefix gets the colour from index 3 up to
        // 7, which leaves the headline in the default colour.
        spanString.setSpan(colorSpan, 3, 3 + mPrefixText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        txtHeadline.setText(spanString);
    }
}
