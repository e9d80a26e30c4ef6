/*
 * Item for a single live post: at construction it formats the post time as a 12-hour clock string
 * and keeps the section colour, and bind passes both to a LivePostViewHolder.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.article.ui.viewholders.BaseArticleViewHolder;
import uk.co.tellelio.android.article.ui.viewholders.LivePostViewHolder;
import uk.co.tellelio.corelib.contentapi.model.LivePost;
import uk.co.tellelio.corelib.contentapi.model.assets.LivePostAsset;

public final class NewsLivePostAsset extends NewsAssetItem {

    /**
     * English locale keeps the AM/PM marker in English whatever the device locale. With hh, 14:05
     * formats as "02:05PM".
     */
    private static SimpleDateFormat FORMATTER_DATE =
            new SimpleDateFormat("hh:mma", Locale.ENGLISH);

    private final String time;
    private final int sectionColour;

    public NewsLivePostAsset(
            ArticleStickyAsset headerItem,
            LivePostAsset livePostAsset,
            int sectionColour) {
        super(headerItem);
        LivePost livePost = livePostAsset.getAsset();
        // With no post time the string is null rather than an error, so the holder must accept
        // null. The formatter never sets a time zone, so the device default zone applies.
        this.time = livePost.getTime() != null ? FORMATTER_DATE.format(livePost.getTime()) : null;
        this.sectionColour = sectionColour;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_article_live_post;
    }

    @Override
    public boolean equals(Object that) {
        return false;
    }

    // Creates the custom view holder for details
    @Override
    public BaseArticleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new LivePostViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(
            FlexibleAdapter adapter,
            BaseArticleViewHolder holder,
            int position,
            List payloads) {
        LivePostViewHolder articleHolder = (LivePostViewHolder) holder;

        // Nothing is computed here; the same prebuilt time string goes to the holder on every
        // bind.
        articleHolder.bind(time, sectionColour);
    }
}
