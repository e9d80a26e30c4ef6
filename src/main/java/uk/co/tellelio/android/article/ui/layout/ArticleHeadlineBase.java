/*
 * Base for headline views that inflate a subclass-chosen layout into themselves and bind its
 * headline text and premium label with ButterKnife. Every constructor calls init, which inflates
 * getLayoutId and binds the views. bind then shows the premium label only for premium articles
 * that are not free, and sets the headline's top padding to match. Subclasses extend bind to set
 * the headline text and their own decorations.
 */
package uk.co.tellelio.android.article.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.ColourScheme;

public abstract class ArticleHeadlineBase extends LinearLayout {

    @BindView(R.id.txt_headline)
    TextView txtHeadline;
    @BindView(R.id.premium_container)
    View premiumView;

    public ArticleHeadlineBase(final Context context) {
        super(context);
        init();
    }

    public ArticleHeadlineBase(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArticleHeadlineBase(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ArticleHeadlineBase(final Context context, final AttributeSet attrs, final int defStyleAttr,
                               final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Top padding is zero while the label is shown and the dimension resource otherwise; left,
     * right and bottom padding are kept.
     */
    private void addRemovePremiumPadding(final boolean showPremiumLabel) {
        int paddingTop = 0;
        if (!showPremiumLabel) {
            paddingTop = (int) txtHeadline.getResources()
                                          .getDimension(2131427523);
        }
        txtHeadline.setPadding(txtHeadline.getPaddingLeft(), paddingTop, txtHeadline.getPaddingRight(),
                               txtHeadline.getPaddingBottom());
    }

    public void bind(final String headline, final int starRating, final boolean isPremium
      , final boolean isOnPrimary, final boolean isFreeArticle,
                     final ColourScheme articleColourScheme) {
        final boolean shouldShowPremiumLabel = isPremium && !isFreeArticle;
        final int visibility = shouldShowPremiumLabel ? VISIBLE : GONE;
        premiumView.setVisibility(visibility);
        addRemovePremiumPadding(shouldShowPremiumLabel);
        // On a primary background the label uses the scheme's fixed premium-on-primary colour;
        // otherwise it uses the article's accessible colour.
        if (shouldShowPremiumLabel) {
            ((TextView) ButterKnife.findById(premiumView, R.id.premium_label)).setTextColor(
              isOnPrimary ? ColourScheme.getPremiumLabelOnPrimaryColour() : articleColourScheme.getAccessible());
        }
    }

    protected abstract int getLayoutId();

    /**
     * Runs inside the superclass constructors, before subclass field initializers. Fields an
     * override assigns here must not have initializers in their declarations, or Java overwrites
     * them once the constructor returns. ButterKnife.bind finds the binding class for the runtime
     * type, so subclass fields are bound as well.
     */
    protected void init() {
        final LayoutInflater inflater =
          (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getLayoutId(), this);

        ButterKnife.bind(this);
    }
}
