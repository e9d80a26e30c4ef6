/*
 * Renders one block of article HTML into a text view, using the given tag handler for custom tags
 * and making links clickable in the given colour. Bottom padding and the gradient fade are set on
 * every bind, so a reused holder never keeps the previous block's values.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.article.io.ArticleHtmlTagHandler;

public final class TextViewHolder extends ArticleBodyViewHolder {

    @BindDimen(2131427521) int paragraphMargin;
    @BindView(R.id.txt_body_text) TextView txtBodyText;
    @BindView(R.id.gradient_fade) View gradientFade;

    public TextViewHolder(View itemView, FlexibleAdapter adapter) {
        super(itemView, adapter);
    }

    public void bind(String text, boolean shouldAddBottomMargin, int textColor,
            ArticleHtmlTagHandler htmlTagHandler) {

        // If text starts with a paragraph tag we remove the bottom padding in order to remove the
        // gap between html views and/or an initial paragraph.
        if (text != null && !text.isEmpty() && text.startsWith("<p>")) {
            txtBodyText.setPadding(txtBodyText.getPaddingLeft(), txtBodyText.getPaddingTop(),
                    txtBodyText.getPaddingRight(), 0
            );
        } else {
            // Text such as "Intro" or an empty string gets paragraphMargin pixels below it; only
            // text beginning with a paragraph tag gets zero.
            txtBodyText.setPadding(txtBodyText.getPaddingLeft(), txtBodyText.getPaddingTop(),
                    txtBodyText.getPaddingRight(), paragraphMargin
            );
        }

        txtBodyText.setText(Html.fromHtml(text, null, htmlTagHandler));
        txtBodyText.setLinkTextColor(textColor);
        txtBodyText.setMovementMethod(LinkMovementMethod.getInstance());
        // shouldAddBottomMargin only switches the gradient fade; the padding was already decided
        // above from the text.
        gradientFade.setVisibility(shouldAddBottomMargin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemReleased(int position) {
        // Only delegates to the base class.
        super.onItemReleased(position);
    }
}
