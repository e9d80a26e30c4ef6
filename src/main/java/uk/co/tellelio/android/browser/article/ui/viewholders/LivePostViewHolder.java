package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public final class LivePostViewHolder extends ArticleBodyViewHolder {

    @BindView
    TextView txtTime;

    @BindView
    View separator;

    public LivePostViewHolder(View v, FlexibleAdapter a) {
        super(v, a);
    }

    /**
     * separatorColor is a resolved color value, not a resource id. It is applied directly as the
     * separator background.
     */
    public void bind(String time, @ColorInt int separatorColor) {
        separator.setBackgroundColor(separatorColor);
        txtTime.setText(time);
    }

}
