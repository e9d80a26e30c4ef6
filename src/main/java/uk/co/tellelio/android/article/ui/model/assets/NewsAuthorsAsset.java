/*
 * Builds a styled byline and a publish date string for an article once, at construction, and hands
 * both to an AuthorsViewHolder on every bind. The byline opens with a localized "written by" text
 * and joins named authors with commas. It puts a localized "and" before the last named author and
 * follows each author with an upper-cased job title when there is one.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import javax.inject.Provider;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.NewsApp;
import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.header.AuthorsViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Article;
import uk.co.tellelio.corelib.contentapi.model.Author;

public final class NewsAuthorsAsset extends NewsAssetItem {

    private final Spanned authors;
    private final String publishDate;

    public NewsAuthorsAsset(
            ArticleStickyAsset headerItem,
            Article article,
            Resources resources,
            Provider<CalligraphyTypefaceSpan> typefaceSpan) {
        super(headerItem);
        this.authors = transformAuthors(article, resources, typefaceSpan);
        // Reads the date through the app-wide context from NewsApp.getApp(), so the application
        // object must exist before this item is built.
        this.publishDate = article.getDatePublished(NewsApp.getApp().getApplicationContext());
    }

    private Spanned transformAuthors(
            Article article,
            Resources resources,
            Provider<CalligraphyTypefaceSpan> typefaceSpan) {

        // Stays null when the author list is null or empty, so bind hands the holder a null
        // byline.
        Spanned authors = null;
        List<Author> articleAuthors = article.getAuthors();

        if (articleAuthors != null && !articleAuthors.isEmpty()) {

            CalligraphyTypefaceSpan boldStrongSpan = typefaceSpan.get();
            // Two span objects are needed because setting an already attached span again moves it
            // instead of adding a second styled range.
            CalligraphyTypefaceSpan boldSubStr = typefaceSpan.get();

            String writtenBy = resources.getString(R.string.article_written_by);
            String translatedAnd = resources.getString(R.string.article_and);

            SpannableStringBuilder ssb = new SpannableStringBuilder(writtenBy);
            // The end is length - 1 and span ends are exclusive, so a 10 character string gets
            // characters 0 to 8 styled and its last one left plain.
            ssb.setSpan(boldStrongSpan, 0, writtenBy.length() - 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            int size = articleAuthors.size();
            int andIndex = size - 1;
            // andIndex ends on the last author with a name, so "and" precedes the last named
            // author even when unnamed ones trail; for [A, B, null] it steps from 2 to 1 and the
            // byline ends with A, the "and" text, then B.
            while (andIndex > 0 && articleAuthors.get(andIndex).getName() == null) {
                andIndex--;
            }
            // Tracks whether a name has been written yet, so unnamed authors at the front don't
            // leave a leading separator.
            boolean first = true;

            for (int i = 0; i < size; i++) {
                Author a = articleAuthors.get(i);
                String name = a.getName();

                if (name == null) {
                    continue;
                }

                if (!first) {
                    if (i == andIndex) {
                        ssb.append(translatedAnd);
                        String strSpan = ssb.toString();
                        // The "and" string was just appended, so it ends at the current length.
                        int boldIndex = strSpan.length() - translatedAnd.length();
                        int start = boldIndex;
                        int end = boldIndex + translatedAnd.length() - 1;

                        ssb.setSpan(boldSubStr, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    } else {
                        ssb.append(", ");
                    }
                }

                ssb.append(name);
                first = false;

                String role = a.getJobTitle();
                // A title shows as "Name, TITLE", upper-cased with the default locale.
                if (role != null) {
                    ssb.append(", ");
                    ssb.append(role.toUpperCase());
                }
            }

            authors = ssb;
        }

        return authors;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_article_author;
    }

    @Override
    public boolean equals(Object that) {
        return false;
    }

    // Creates the custom view holder for details
    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new AuthorsViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(
            FlexibleAdapter adapter,
            BaseArticleViewHolder holder,
            int position,
            List payloads) {
        AuthorsViewHolder articleHolder = (AuthorsViewHolder) holder;

        articleHolder.bind(this.authors, this.publishDate);
    }
}
