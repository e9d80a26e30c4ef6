/*
 * Holder for a heading row that sets the text and picks its colour from the heading type.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;

public final class HeadingViewHolder extends ArticleBodyViewHolder {

    @BindView(R.id.txt_heading)
    TextView txtHeading;

    public HeadingViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }

    public void bind(int type, String headingText, int accessibleColor) {
        txtHeading.setText(headingText);
        // Only type 3 uses the accessible colour passed in; any other type uses a fixed colour
        // resource read through ContextCompat.
        int colour = type == 3 ?
                accessibleColor : ContextCompat
                .getColor(txtHeading.getContext(), 2131689612);
        txtHeading.setTextColor(colour);
    }
}
