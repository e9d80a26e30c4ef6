/*
 * Shows up to three recommended links under an article. bind registers the title view for the page
 * URL and fetches recommendations asynchronously; the success callback copies them into obList,
 * and renderRecommendations fills the three fixed containers, or hides the whole item when none
 * arrived. fetchGeneration is raised on each request and on unbind, so callbacks from an older
 * request are ignored. A click opens a recommendation in a custom tab or the in-app browser.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.content.Context;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.Entities.OBThumbnail;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Outbrain;
import com.outbrain.OBSDK.Viewability.OBTextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ads.AdUtils;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.inappbrowser.InAppWebBrowserActivity;

/**
 * ViewHolder class for displaying outbrain content in article pages
 *
 */
public final class OutbrainViewHolder extends ArticleBodyViewHolder {

    private final OBTextView obTextView;

    /**
     * Results of the latest successful fetch, kept across rebinds to the same URL so they can be
     * drawn again without fetching.
     */
    private final List<OBRecommendation> obList = new ArrayList<>(3);

    /**
     * One slot per shown recommendation, filled once in the constructor; every slot must exist in
     * the layout because the render and reset loops touch all three.
     */
    private ViewGroup[] container = {null, null, null};
    /**
     * Number of the newest request; each callback compares the value it captured against this.
     */
    private int fetchGeneration;

    private void onRecommendationClicked(OBRecommendation recommendation) {
        final String url = Outbrain.getUrl(recommendation);
        Context context = itemView.getContext();
        // The recommendation itself decides where it opens; the in-app browser also receives
        // whether it is paid.
        if (recommendation.shouldOpenInCustomTabs()) {
            final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } else {
            InAppWebBrowserActivity
                    .launchActivity(context, url, recommendation.isPaid());
        }

    }

    public OutbrainViewHolder(View itemView, FlexibleAdapter adapter) {
        super(itemView, adapter);

        container[0] = (ViewGroup) itemView.findViewById(R.id.outbrain_item_1);
        container[1] = (ViewGroup) itemView.findViewById(R.id.outbrain_item_2);
        container[2] = (ViewGroup) itemView.findViewById(R.id.outbrain_item_3);

        obTextView = (OBTextView) this.itemView.findViewById(R.id.outbrain_title_text);
        View logo = itemView.findViewById(R.id.outbrain_logo);
        logo.setOnClickListener(obLogoView -> {
            onOutBrainLogoClick(obLogoView);
        });
        // The item stays hidden until a fetch returns at least one recommendation.
        hideView();
    }

    /**
     * opens a link to outbrain website in a new web page.
     *
     * @param view The view
     */
    private void onOutBrainLogoClick(View view) {
        InAppWebBrowserActivity
                .launchActivity(itemView.getContext(), "http://www.outbrain.com/what-is/default/en-mobile");
    }

    /**
     * Renders the recommendation in the given container
     *
     * @param recommendation The recommendation item to render
     * @param container The container view to add the data to
     * @param imageLoader The image loader object
     */
    private void renderItem(final OBRecommendation recommendation, ViewGroup container,
            ImageLoader imageLoader) {

        final ImageView imageView = (ImageView) container.findViewById(R.id.outbrain_image);
        final View playIcon = container.findViewById(R.id.outbrain_play_icon);
        OBThumbnail thumbnail = recommendation.getThumbnail();
        playIcon.setVisibility(recommendation.isVideo() ? View.VISIBLE : View.GONE);
        imageLoader
                .loadImageWithPlaceholder(thumbnail.getUrl(), imageView, 2130837691);

        ((TextView) container.findViewById(R.id.outbrain_item_title)).setText(recommendation.getContent());
        ((TextView) container.findViewById(R.id.outbrain_item_source)).setText(recommendation.getSourceName());
        // The listener captures this recommendation, so every render gives the slot a fresh
        // listener for its current item.
        container.setOnClickListener((v) -> onRecommendationClicked(recommendation));
        container.setVisibility(View.VISIBLE);

    }

    private void renderRecommendations(ImageLoader imageLoader) {
        if (obList.isEmpty()) {
            hideView();
        } else {
            // Reset state
            for (ViewGroup vc : container) {
                // All slots are hidden first so a shorter list leaves no stale slot showing; with
                // two results, container[2] stays hidden.
                vc.setVisibility(View.GONE);
            }

            showView();

            // Caps at the three slots; five results show the first three, and one result shows
            // only container[0].
            int nItemsToDisplay = obList.size() > 3 ? 3 : obList.size();

            for (int i = 0; i < nItemsToDisplay; i++) {
                final OBRecommendation recommendation = obList.get(i);
                renderItem(recommendation, container[i], imageLoader);
            }
        }
    }

    private void requestRecommendations(final ImageLoader imageLoader,
            String url,
            int publisherCode) {

        final OBRequest request = new OBRequest(url, publisherCode, "SDK_2");
        // Pre-increment makes this request the current one; any later bind or unbind increments
        // again, and both callbacks below then return early.
        final int generation = ++fetchGeneration;
        Outbrain.fetchRecommendations(request, new RecommendationsListener() {
            @Override
            public void onOutbrainRecommendationsFailure(Exception e) {
                if (generation != fetchGeneration) {
                    return;
                }
                AdUtils.logError("Outbrain reason of failure: %s", e.getMessage());
                hideView();
            }

            @Override
            public void onOutbrainRecommendationsSuccess(OBRecommendationsResponse response) {
                if (generation != fetchGeneration) {
                    return;
                }
                // The list is cleared even when the response is null or empty, so the render that
                // follows hides the view.
                obList.clear();
                final ArrayList<OBRecommendation> recs = response.getAll();
                if (recs != null && !recs.isEmpty()) {
                    obList.addAll(recs);
                    AdUtils.log("Outbrain got recommendations: %s ", obList);
                }
                renderRecommendations(imageLoader);
            }
        });
    }

    /**
     * Resets the image, texts and click listener so a reused slot shows nothing from its last
     * recommendation; the play icon and visibility are left to renderItem and hideView.
     */
    private void unRenderItem(ViewGroup container) {
        ((ImageView)container.findViewById(R.id.outbrain_image))
                .setImageResource(2130837589);
        ((TextView)container.findViewById(R.id.outbrain_item_title)).setText("");
        ((TextView)container.findViewById(R.id.outbrain_item_source)).setText("");
        container.setOnClickListener(null);
    }

    public void bind(ImageLoader imageLoader,
            String url,
            int publisherCode) {
        // For the same URL, cached results are rendered, or a refetch runs if the list is empty
        // (after a failure or an empty response). For a new URL, the title view is re-registered
        // and the old list is dropped before fetching.
        if (TextUtils.equals(obTextView.getUrl(), url)) {
            if (obList.isEmpty()) {
                requestRecommendations(imageLoader, url, publisherCode);
            } else {
                renderRecommendations(imageLoader);
            }
        } else {
            Outbrain.registerOBTextView(obTextView, "SDK_2", url);
            obList.clear();
            requestRecommendations(imageLoader, url, publisherCode);
        }
    }

    public void unbind() {
        // Invalidates any pending fetch so its callback cannot render into a holder that is no
        // longer bound.
        fetchGeneration++;
        // Reset state
        for (ViewGroup vc : container) {
            unRenderItem(vc);
        }
        hideView();
    }
}
