/*
 * Headline whose text starts with a comment icon drawn as an image span and tinted from the
 * article's colour scheme. init loads and sizes the icon once, after the base has inflated and
 * bound the layout. Each bind retints that same drawable and rebuilds the spanned text.
 */
package uk.co.tellelio.android.article.ui.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import uk.co.tellelio.android.app.content.model.ColourScheme;

public final class CommentArticleHeadline extends ArticleHeadlineBase {

    /**
     * Mutated comment vector sized to its intrinsic bounds and tinted again on every bind;
     * assigned during the base constructor, so it keeps no initializer.
     */
    private Drawable commentIcon;

    public CommentArticleHeadline(final Context context) {
        super(context);
    }

    public CommentArticleHeadline(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentArticleHeadline(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommentArticleHeadline(final Context context, final AttributeSet attrs, final int defStyleAttr,
                                  final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bind(final String headline, final int starRating, final boolean isPremium, final boolean isOnPrimary,
                     final boolean isFreeArticle,
                     final ColourScheme articleColourScheme) {
        super.bind(headline, starRating, isPremium, isOnPrimary, isFreeArticle, articleColourScheme);

        // The tint follows isPremium alone, not the free-article check the base uses for the
        // label.
        final int commentIconTint =
          isPremium ? articleColourScheme.getSecondary() : articleColourScheme.getPrimary();
        DrawableCompat.setTint(commentIcon, commentIconTint);

        // The leading spaces leave room for the icon span placed over the first character
        final SpannableStringBuilder spannable =
          new SpannableStringBuilder().append("   ");
        // A null headline leaves only the spaces, so the icon is still shown.
        if (headline != null) {
            spannable.append(headline);
        }
        final ImageSpan commentSpan = new ImageSpan(commentIcon, ImageSpan.ALIGN_BASELINE);

        // The icon replaces only the first space; the other two separate it from the text.
        spannable.setSpan(commentSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        txtHeadline.setText(spannable);
    }

    @Override
    protected int getLayoutId() {
        return 2130968615;
    }

    @Override
    protected void init() {
        super.init();

        final Resources resources = getResources();
        final Drawable commentDrawable = VectorDrawableCompat.create(resources, 2130837640, null);
        // Failing here stops construction instead of leaving bind to tint a null drawable.
        if (commentDrawable == null) {
            throw new IllegalStateException("Unable to parse comment icon");
        }

        // Mutating before tinting keeps the tint from reaching other drawables loaded from the
        // same resource.
        commentIcon = commentDrawable.mutate().getCurrent();

        // ImageSpan draws the drawable within its bounds, which start empty, so without this the
        // icon would not appear.
        commentIcon
          .setBounds(0, 0, commentIcon.getIntrinsicWidth(), commentIcon.getIntrinsicHeight());
    }
}
