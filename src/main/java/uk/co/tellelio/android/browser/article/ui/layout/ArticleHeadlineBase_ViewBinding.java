/*
 * Binding that ButterKnife.bind uses for ArticleHeadlineBase. Its constructor looks up the
 * headline TextView and the premium wrapper in the source view and writes them into the target's
 * package-private fields.
 */
package uk.co.tellelio.android.browser.article.ui.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class ArticleHeadlineBase_ViewBinding implements Unbinder {

    private ArticleHeadlineBase target;

    public ArticleHeadlineBase_ViewBinding(final ArticleHeadlineBase target, final View source) {
        this.target = target;
        // findRequiredView throws, naming the field, when the id is absent, so each subclass
        // layout must contain both ids.
        target.txtHeadline = Utils.findRequiredViewAsType(source, R.id.txt_headline,
                                                          "field 'txtHeadline'",
                                                          TextView.class);
        target.premiumView = Utils.findRequiredView(source, R.id.premium_content_wrapper,
                                                    "field 'premiumView'");
    }

    @Override
    public void unbind() {
        // Only drops the reference to the target; the views already written into its fields stay
        // assigned.
        this.target = null;
    }

}
