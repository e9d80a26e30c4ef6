/*
 * Shows an article's author line and date in a list row, hiding each view when its value is
 * missing.
 */
package uk.co.tellelio.android.article.ui.viewholders.header;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.article.ui.viewholders.ArticleBodyViewHolder;

public class AuthorsViewHolder extends ArticleBodyViewHolder {

    @BindView(R.id.txt_authors) TextView txtAuthors;
    @BindView(R.id.txt_date) TextView txtDate;

    public AuthorsViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }

    /**
     * A null date leaves the previous text in txtDate but hides it. Authors are hidden when null
     * or empty, yet their text is still set first.
     */
    public void bind(Spanned articleAuthors, String date) {
        txtAuthors.setText(articleAuthors);
        if (date != null) txtDate.setText(date);
        txtDate.setVisibility(date != null ? View.VISIBLE : View.GONE);
        txtAuthors.setVisibility(TextUtils.isEmpty(articleAuthors) ? View.GONE : View.VISIBLE);
    }

}
