/*
 * Holder that, on each bind, tints the separator background with the given colour and shows the
 * given date string.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;

public final class LivePostViewHolder extends ArticleBodyViewHolder {

    /**
     * Bound as required, so unlike the image holder's separator it is not null once binding
     * succeeds.
     */
    @BindView(R.id.view_separator)
    View separator;

    @BindView(R.id.txt_time)
    TextView txtTime;

    public LivePostViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }

    public void bind(String postDate, int accessibleColor) {
        separator.setBackgroundColor(accessibleColor);
        txtTime.setText(postDate);
    }
}
