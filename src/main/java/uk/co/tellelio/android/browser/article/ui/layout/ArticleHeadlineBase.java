/*
 * Base for compound headline views. Each constructor inflates the subclass's layout into this
 * LinearLayout and binds its child views through ButterKnife. bind() then shows or hides the
 * premium label and adjusts the headline's top padding to match. Subclasses supply the layout
 * through getLayoutId() and override bind() to set the headline text, calling super first so the
 * premium state is applied before their own styling.
 */
package uk.co.tellelio.android.browser.article.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.content.model.ColourScheme;

/**
 * Re-usable article headline view element.
 */
public abstract class ArticleHeadlineBase extends LinearLayout {

    @BindView(R.id.txt_headline)
    TextView txtHeadline;
    @BindView(R.id.premium_content_wrapper)
    View     premiumView;

    public ArticleHeadlineBase(final Context context) {
        super(context);
        init();
    }

    public ArticleHeadlineBase(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs inside the constructor, so in a subclass it executes before that subclass's field
     * initializers. A field assigned here must not also have an initializer, or the initializer
     * would overwrite it once init returns.
     */
    protected void init() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        ButterKnife.bind(this);
    }

    protected abstract int getLayoutId();

    public void bind(final String headline,
                     final int rating,
                     final boolean isPremium,
                     final boolean isLive,
                     final boolean isSponsored,
                     final ColourScheme colourScheme) {

        // Sponsored articles never show the premium label, even when they are premium.
        boolean showPremiumLabel = isPremium && !isSponsored;
        premiumView.setVisibility(showPremiumLabel ? View.VISIBLE : View.GONE);

        // With the label shown the headline's top padding becomes 0; otherwise it takes
        // headline_top_padding.
        addRemovePremiumPadding(showPremiumLabel);

        if (showPremiumLabel) {
            TextView premiumLabel = ButterKnife.findById(premiumView, R.id.premium_label);
            // Live articles use the fixed colour from
            // ColourScheme.getPremiumLabelOnPrimaryColour(), and other articles use the scheme's
            // accessible colour.
            premiumLabel.setTextColor(
                    isLive ? ColourScheme.getPremiumLabelOnPrimaryColour() :
                            colourScheme.getAccessible());
        }
    }

    private void addRemovePremiumPadding(final boolean showPremium) {
        // getDimension returns pixels as a float, so the cast truncates: 12.75 becomes 12. Left,
        // right and bottom padding are kept as they are.
        int topPadding = showPremium ? 0 :
                (int) txtHeadline.getResources().getDimension(R.dimen.headline_top_padding);

        txtHeadline.setPadding(txtHeadline.getPaddingLeft(),
                               topPadding,
                               txtHeadline.getPaddingRight(),
                               txtHeadline.getPaddingBottom());
    }

}
