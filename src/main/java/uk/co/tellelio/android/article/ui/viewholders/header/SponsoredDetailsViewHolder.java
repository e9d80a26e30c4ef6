/*
 * Shows a sponsor byline and logo, and makes the sponsor area open the sponsor link through the
 * ArticleController when a link is given. The constructor binds the three views itself, so bind
 * can be called right after construction.
 */
package uk.co.tellelio.android.article.ui.viewholders.header;

import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.article.controller.ArticleController;

public final class SponsoredDetailsViewHolder extends FlexibleViewHolder {

    @BindView(R.id.sponsor_container) View container;
    @BindView(R.id.txt_sponsor_byline) TextView sponsorTextView;
    @BindView(R.id.img_sponsor_logo) ImageView imageSponsor;

    public SponsoredDetailsViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter, true);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Loads the logo into imageSponsor through the supplied ImageLoader. Every bind leaves both
     * the row and the container transparent.
     */
    public void bind(String articleSponsorByline, String articleSponsorLinkImage, String articleSPonsorLink,
                     ImageLoader imageLoader, ArticleController articleController) {

        sponsorTextView.setText(articleSponsorByline);

        if(imageSponsor != null) imageLoader.loadImage(articleSponsorLinkImage, imageSponsor);

        // A null link clears any click listener left on the container.
        if(articleSPonsorLink != null) {
            // The lambda captures this call's link, so a recycled row reports the link from its
            // latest bind.
            container.setOnClickListener((view) -> articleController.onSponsorLinkClicked(articleSPonsorLink));
        } else {
            container.setOnClickListener(null);
        }
        setBackgroundColour(container.getResources(), R.color.transparent);
    }

    /**
     * Resolves the colour resource once and applies the same value to both itemView and container.
     */
    private void setBackgroundColour(Resources resources, @ColorRes int colour) {
        int argb = resources.getColor(colour);
        itemView.setBackgroundColor(argb);
        container.setBackgroundColor(argb);
    }
}
