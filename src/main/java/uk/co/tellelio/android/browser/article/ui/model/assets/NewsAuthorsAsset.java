/*
 * Byline item. The constructor turns the article's author list into one spanned string and fetches
 * the publish date text, and bindViewHolder hands both to an AuthorsViewHolder. The string is
 * built once, so later binds reuse it without reading the article again. Typeface spans come from
 * an injected provider, one instance per styled run.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import javax.inject.Provider;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.NewsApp;
import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.browser.article.ui.viewholders.header.AuthorsViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Article;
import uk.co.tellelio.corelib.contentapi.model.Author;

public final class NewsAuthorsAsset extends NewsAssetItem {

    private final Spanned authors;
    private final String  publishDate;

    public NewsAuthorsAsset(final ArticleStickyAsset parent,
                            final Article article,
                            final Resources resources,
                            final Provider<CalligraphyTypefaceSpan> typefaceSpanProvider) {
        super(parent);

        this.authors = transformAuthors(article, resources, typefaceSpanProvider);
        // The date text is produced with the application context from NewsApp, not with the
        // resources passed in.
        this.publishDate = article.getDatePublished(NewsApp.app.getApplicationContext());
    }

    private Spanned transformAuthors(final Article article,
                                     final Resources resources,
                                     final Provider<CalligraphyTypefaceSpan> typefaceSpanProvider) {
        List<Author> authors = article.getAuthors();

        // An empty list yields an empty string with no prefix. A non-empty list whose names are
        // all empty still yields the prefix alone.
        if (authors.isEmpty()) {
            return new SpannedString("");
        }

        SpannableStringBuilder stringBuilder;

        // Two separate span objects are needed because setting the same span object twice on one
        // Spannable moves it instead of adding a second span.
        CalligraphyTypefaceSpan prefixSpan = typefaceSpanProvider.get();
        CalligraphyTypefaceSpan conjunctionSpan = typefaceSpanProvider.get();

        String prefixString = resources.getString(R.string.article_written_by);
        String conjunctionString = resources.getString(R.string.article_and);
        int lastIndex = authors.size() - 1;
        // lastIndex ends at the last author with a non-empty name, so the conjunction goes before
        // that author even when blank names follow: the names Ann, Bob and "" give lastIndex 1.
        // The loop stops at 0 without checking index 0.
        while (lastIndex > 0 && authors.get(lastIndex).getName().isEmpty()) {
            lastIndex--;
        }

        stringBuilder = new SpannableStringBuilder(prefixString);

        // The prefix span ends one character before the end of the prefix string.
        stringBuilder.setSpan(prefixSpan,
                              0,
                              prefixString.length() - 1,
                              Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Example: Ann with the job title Editor, Bob with no title, then a blank name gives the
        // prefix + "Ann, EDITOR" + the conjunction + "Bob". The blank name is skipped, and Bob, at
        // lastIndex, gets the conjunction.
        for (int i = 0, size = authors.size(); i < size; i++) {

            Author author = authors.get(i);

            if (author.getName().isEmpty()) {
                continue;
            }

            // add author name
            if (stringBuilder.length() > prefixString.length()) {
                // add comma or "and" between authors
                if (i == lastIndex) {
                    // The builder is longer than the prefix only after a name has been added,
                    // which is why the first named author gets no separator.
                    stringBuilder.append(conjunctionString);
                    String spannedString = stringBuilder.toString();
                    // start is where the conjunction begins; like the prefix span, its span stops
                    // one character before the conjunction's end.
                    int start = spannedString.length() - conjunctionString.length();
                    stringBuilder.setSpan(conjunctionSpan,
                                          start,
                                          start + conjunctionString.length() - 1,
                                          Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    stringBuilder.append(", ");
                }
            }

            stringBuilder.append(author.getName());

            // add jobtitle (if exists)

            if (!author.getJobTitle().isEmpty()) {
                stringBuilder.append(", ");
                // Job titles follow the name after a comma and are upper-cased with the default
                // locale.
                stringBuilder.append(author.getJobTitle().toUpperCase());
            }
        }

        return stringBuilder;
    }

    @Override
    public boolean equals(final Object object) {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_article_author;
    }

    @Override
    public BaseArticleViewHolder createViewHolder(final View view,
                                                  final FlexibleAdapter adapter) {
        return new AuthorsViewHolder(view, adapter);
    }

    /**
     * The cast relies on createViewHolder having built an AuthorsViewHolder for this item's
     * layout.
     */
    @Override
    public void bindViewHolder(final FlexibleAdapter adapter,
                               final BaseArticleViewHolder holder,
                               final int position,
                               final List payloads) {
        ((AuthorsViewHolder) holder).bind(authors, publishDate);
    }

}
