/*
 * Headline view for comment articles that puts a tinted comment icon in front of the headline
 * text. init() loads the vector icon once, after the base class inflates
 * view_comment_article_headline. Each bind() applies the base premium handling, re-tints that same
 * icon for the premium state and rebuilds the spanned text.
 */
package uk.co.tellelio.android.browser.article.ui.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.content.model.ColourScheme;

/**
 * Article headline used for comment articles.
 */
public final class CommentArticleHeadline extends ArticleHeadlineBase {

    /**
     * Created once in init() and reused by every bind call. It has no initializer, so the value
     * set during the super constructor survives.
     */
    private Drawable commentIcon;

    public CommentArticleHeadline(final Context context) {
        super(context);
    }

    public CommentArticleHeadline(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_comment_article_headline;
    }

    @Override
    protected void init() {
        super.init();

        commentIcon =
                VectorDrawableCompat.create(getResources(), R.drawable.ic_comment, null);

        // create returns null when the resource cannot be loaded; failing here stops construction
        // instead of failing later in bind.
        if (commentIcon == null) {
            throw new IllegalStateException("Unable to parse comment icon");
        }

        // mutate() gives this drawable its own state, so the tint set in bind does not change
        // other drawables loaded from ic_comment.
        commentIcon = commentIcon.mutate().getCurrent();

        // An ImageSpan draws its drawable within these bounds, so the icon is sized to its
        // intrinsic width and height.
        commentIcon.setBounds(0,
                              0,
                              commentIcon.getIntrinsicWidth(),
                              commentIcon.getIntrinsicHeight());
    }

    @Override
    public void bind(final String headline,
                     final int starRating,
                     final boolean isPremium,
                     final boolean isLive,
                     final boolean isSponsored,
                     final ColourScheme colourScheme) {
        super.bind(headline,
                   starRating,
                   isPremium,
                   isLive,
                   isSponsored,
                   colourScheme);

        // Premium articles tint the icon with the scheme's secondary colour, and others with the
        // primary colour.
        @ColorInt int colour = isPremium ? colourScheme.getSecondary()
                                         : colourScheme.getPrimary();

        DrawableCompat.setTint(commentIcon, colour);

        // For the headline "Vote" the text becomes three spaces followed by "Vote". The image span
        // below replaces the first space with the icon, and the other two spaces leave a gap. A
        // null headline leaves just the icon and the spaces.
        SpannableStringBuilder spanString = new SpannableStringBuilder()
                .append("   ");

        if (headline != null) {
            spanString.append(headline);
        }

        // Apply the image span
        ImageSpan imageSpan = new ImageSpan(commentIcon, ImageSpan.ALIGN_BASELINE);
        spanString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        txtHeadline.setText(spanString);
    }
}
