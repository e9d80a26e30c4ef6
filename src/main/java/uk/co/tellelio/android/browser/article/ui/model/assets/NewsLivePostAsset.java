/*
 * Live post item. The constructor formats the post's time into text once, and bindViewHolder hands
 * that text and the section colour to a LivePostViewHolder on card_article_live_post.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.browser.article.ui.viewholders.LivePostViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Asset;

public final class NewsLivePostAsset extends NewsAssetItem {

    private final String time;
    /**
     * Colour int from the caller, passed unchanged on each bind.
     */
    private final int    sectionColour;

    /**
     * The time is formatted here with the shared static formatter, so each bind only passes the
     * stored string.
     */
    public NewsLivePostAsset(final ArticleStickyAsset parent,
                             final Asset.LivePostAsset livePostAsset,
                             final int sectionColour) {
        super(parent);

        // "hh:mma" gives a 12-hour time followed by a marker, for example 14:05 becomes "02:05PM".
        // Locale.ENGLISH keeps the AM/PM text fixed whatever the device locale.
        this.time = FORMATTER_DATE.format(livePostAsset.getTime());
        this.sectionColour = sectionColour;
    }

    @Override
    public boolean equals(final Object object) {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_article_live_post;
    }

    @Override
    public BaseArticleViewHolder createViewHolder(final View view,
                                                  final FlexibleAdapter adapter) {
        return new LivePostViewHolder(view, adapter);
    }

    /**
     * The holder gets the formatted time and the section colour; the cast relies on
     * createViewHolder having built a LivePostViewHolder.
     */
    @Override
    public void bindViewHolder(final FlexibleAdapter adapter,
                               final BaseArticleViewHolder holder,
                               final int position,
                               final List payloads) {
        ((LivePostViewHolder) holder).bind(time, sectionColour);
    }

    // Static Formatters
    private static SimpleDateFormat FORMATTER_DATE = new SimpleDateFormat("hh:mma", Locale.ENGLISH);

}
