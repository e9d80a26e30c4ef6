/*
 * Row holding an article heading, whose text colour depends on the heading type.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;

public final class HeadingViewHolder extends ArticleBodyViewHolder {

    @BindView(R.id.txt_heading)
    TextView txtHeading;

    public HeadingViewHolder(View v, FlexibleAdapter adapter) {
        super(v, adapter);
    }

    public void bind(int type, String heading, int titleColor) {
        txtHeading.setText(heading);
        // Type 3 takes the caller's titleColor; every other type uses the heading_text colour
        // resource, so type 2 with a red titleColor still shows in heading_text.
        int color = type == 3 ?
                titleColor :
                ContextCompat.getColor(txtHeading.getContext(), R.color.heading_text);
        txtHeading.setTextColor(color);
    }
}
