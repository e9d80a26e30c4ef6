/*
 * Header item showing a sponsor's name, logo and link. Unlike the body items it extends
 * ArticleStickyAsset directly and is typed to SponsoredDetailsViewHolder, so binding needs no
 * cast. The constructor copies the three sponsor strings, and equals and hashCode look only at the
 * name, so two items with the same byline count as equal even if their logo or link differ.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import android.text.TextUtils;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.article.controller.ArticleController;
import uk.co.tellelio.android.article.ui.viewholders.header.SponsoredDetailsViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Sponsor;

public class SponsoredDetailAsset extends ArticleStickyAsset<SponsoredDetailsViewHolder> {

    private final String sponsorName;
    private final String sponsorLogoUrl;
    private final String sponsorLinkUrl;
    private final ImageLoader imageLoader;
    private final ArticleController controller;

    public SponsoredDetailAsset(Sponsor sponsor, ImageLoader imageLoader, ArticleController controller) {
        super();
        this.sponsorName = sponsor.getByline();
        this.sponsorLogoUrl = sponsor.getImageUrl();
        this.sponsorLinkUrl = sponsor.getUrl();
        this.imageLoader = imageLoader;

        this.controller = controller;
        // Marked visible and not selectable as soon as it is built.
        this.setHidden(false);
        this.setSelectable(false);
    }

    @Override
    public boolean equals(Object other) {
        // TextUtils.equals handles null, so two items whose names are both null compare equal.
        return other instanceof SponsoredDetailAsset && TextUtils.equals(this.sponsorName, ((SponsoredDetailAsset) other).sponsorName);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: a null name hashes to 0, and equal names give equal hashes.
        return sponsorName != null ? sponsorName.hashCode() : 0;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, SponsoredDetailsViewHolder holder, int position, List payloads) {
        holder.bind(sponsorName, sponsorLogoUrl, sponsorLinkUrl, imageLoader, controller);

    }

    @Override
    public SponsoredDetailsViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new SponsoredDetailsViewHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return 2130968633;
    }
}
