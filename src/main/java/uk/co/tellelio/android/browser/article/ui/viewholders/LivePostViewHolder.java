/*
 * Row holder for a live-post header, showing a time string above a separator tinted by the caller.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;

public final class LivePostViewHolder extends ArticleBodyViewHolder {

    @BindView(R.id.txt_time)
    TextView txtTime;

    @BindView(R.id.view_separator)
    View separator;

    public LivePostViewHolder(View v, FlexibleAdapter a) {
        super(v, a);
    }

    /**
     * separatorColor is a resolved colour int, not a resource id, because it goes straight to
     * setBackgroundColor.
     */
    public void bind(String time, @ColorInt int separatorColor) {
        separator.setBackgroundColor(separatorColor);
        txtTime.setText(time);
    }

}
