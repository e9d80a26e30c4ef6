/*
 * Sticky header card that shows a sponsor's byline and logo and links to the sponsor's page. The
 * three strings are copied from the Sponsor model at construction and passed, with the image
 * loader and article controller, to a SponsoredDetailsViewHolder on bind. Unlike the news items,
 * it compares by sponsor name, and hashCode follows the same rule.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

import android.text.TextUtils;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.article.controller.ArticleController;
import uk.co.tellelio.android.browser.article.ui.viewholders.header.SponsoredDetailsViewHolder;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.corelib.contentapi.model.Sponsor;

/**
 * Subclasses ArticleStickyAsset itself, the type the news items take as their controller, so it
 * can serve as a header that other items point to.
 */
public class SponsoredDetailAsset extends ArticleStickyAsset<SponsoredDetailsViewHolder> {

    private final String sponsorName;
    private final String sponsorLogoUrl;
    private final String sponsorLinkUrl;
    private final ImageLoader imageLoader;
    private final ArticleController controller;

    public SponsoredDetailAsset(Sponsor hdrContentInfo,
                                ImageLoader imageLoader, ArticleController controller) {
        this.sponsorName = hdrContentInfo.getByline();
        this.sponsorLogoUrl = hdrContentInfo.getImageUrl();
        this.sponsorLinkUrl = hdrContentInfo.getUrl();
        this.imageLoader = imageLoader;
        this.controller = controller;
        // Set in the constructor so the header is visible and not selectable from the moment it is
        // added to the adapter.
        setHidden(false);
        setSelectable(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_sponsor_header;
    }

    @Override
    public SponsoredDetailsViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new SponsoredDetailsViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, SponsoredDetailsViewHolder holder, int position, List payloads) {
        holder.bind(sponsorName, sponsorLogoUrl, sponsorLinkUrl, imageLoader, controller);
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals handles null, so two headers with null bylines are equal; two headers
        // with byline "A" are equal even when their logo or link URLs differ.
        return o instanceof SponsoredDetailAsset && TextUtils.equals(sponsorName, ((SponsoredDetailAsset)o).sponsorName);
    }
    @Override
    public int hashCode() {
        // Hashes only the name, matching equals: equal headers get equal hashes, and a null name
        // hashes to 0.
        return sponsorName != null ? sponsorName.hashCode() : 0;
    }
}
