/*
 * Shows up to three recommendations from the Outbrain SDK for an article's permalink, in fixed
 * slots of one row. bind registers the title view for a new permalink and fetches, or reuses the
 * results held for the same permalink. A generation counter, raised by every fetch and every
 * unbind, makes callbacks from superseded fetches do nothing. The row stays collapsed until at
 * least one recommendation is drawn, and a failure or empty result collapses it.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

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
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.inappbrowser.InAppWebBrowserActivity;

public final class OutbrainViewHolder extends ArticleBodyViewHolder {

    /**
     * Three slot containers in layout order; slot i shows element i of obList.
     */
    private ViewGroup[] container = {null, null, null};
    private final List<OBRecommendation> obList = new ArrayList<>(3);
    /**
     * A callback acts only if the value it captured still matches this counter.
     */
    private int fetchGeneration;
    private final OBTextView obTextView;

    public OutbrainViewHolder(View v, FlexibleAdapter adapter) {
        super(v, adapter);
        obTextView = (OBTextView) itemView.findViewById(R.id.outbrain_title_text);
        container[0] = (ViewGroup) itemView.findViewById(R.id.outbrain_item_1);
        container[1] = (ViewGroup) itemView.findViewById(R.id.outbrain_item_2);
        container[2] = (ViewGroup) itemView.findViewById(R.id.outbrain_item_3);
        itemView.findViewById(R.id.outbrain_logo).setOnClickListener(this::onOutBrainLogoClick);
        // Starts collapsed so the row takes no space before recommendations arrive.
        hideView();
    }

    public void bind(final ImageLoader imageLoader, final String permalink, final int visits) {
        // When the title view already reports this permalink, held results are redrawn without a
        // fetch; an empty list means nothing has arrived, so it fetches again.
        if (TextUtils.equals(obTextView.getUrl(), permalink)) {
            if (obList.isEmpty()) {
                requestRecommendations(imageLoader, permalink, visits);
            } else {
                renderRecommendations(imageLoader);
            }
        } else {
            // A different permalink: the title view is registered for it and the previous
            // article's results are dropped before fetching.
            Outbrain.registerOBTextView(obTextView, "SDK_2", permalink);
            obList.clear();
            requestRecommendations(imageLoader, permalink, visits);
        }
    }

    public void unbind() {
        // Raising the generation first discards any fetch still in flight. obList is kept, so
        // rebinding the same permalink redraws without a new request.
        fetchGeneration++;
        for (ViewGroup obAdContainer : container) {
            unRenderItem(obAdContainer);
        }
        hideView();
    }

    private void requestRecommendations(final ImageLoader imageLoader,
                                        final String permalink,
                                        final int visits) {
        OBRequest request = new OBRequest(permalink, visits, "SDK_2");
        // Pre-increment gives this fetch a new number, say from 4 to 5; a later bind or unbind
        // moves it to 6, and this callback then returns early.
        final int generation = ++fetchGeneration;
        Outbrain.fetchRecommendations(request, new RecommendationsListener() {

            @Override
            public void onOutbrainRecommendationsSuccess(OBRecommendationsResponse response) {
                if (generation != fetchGeneration) {
                    return;
                }
                // Results replace the list; a null or empty response leaves it empty, which
                // renderRecommendations turns into a collapsed row.
                obList.clear();
                ArrayList<OBRecommendation> recommendations = response.getAll();
                if (recommendations != null && !recommendations.isEmpty()) {
                    obList.addAll(recommendations);
                    AdUtils.log("Outbrain got recommendations: %s ", obList);
                }
                renderRecommendations(imageLoader);
            }

            @Override
            public void onOutbrainRecommendationsFailure(Exception e) {
                if (generation != fetchGeneration) {
                    return;
                }
                // A failure only collapses the row; obList keeps whatever it held.
                AdUtils.logError("Outbrain reason of failure: %s", e.getMessage());
                hideView();
            }
        });
    }

    private void renderRecommendations(ImageLoader imageLoader) {
        if (obList.isEmpty()) {
            hideView();
            return;
        }

        // Every slot is hidden first, so slots past the result count stay hidden: two results show
        // slots 0 and 1 and leave slot 2 gone.
        for (ViewGroup obAdContainer : container) {
            obAdContainer.setVisibility(View.GONE);
        }
        showView();

        // Capped at three, the number of slots; any further recommendations are ignored.
        int max = (obList.size() > 3) ? 3 : obList.size();
        for (int i = 0; i < max; i++) {
            renderItem(obList.get(i), container[i], imageLoader);
        }
    }

    private void renderItem(
            final OBRecommendation obRecommendation, ViewGroup obAdContainer, ImageLoader imageLoader) {
        // Each slot layout must contain the image, play icon, title and source views looked up
        // here.
        ImageView obImageView = (ImageView) obAdContainer.findViewById(R.id.outbrain_image);
        View videoIndicator = obAdContainer.findViewById(R.id.outbrain_play_icon);
        OBThumbnail obThumbnail = obRecommendation.getThumbnail();

        // The play icon shows only for video recommendations; the thumbnail loads with the
        // Outbrain placeholder drawable.
        videoIndicator.setVisibility(obRecommendation.isVideo() ? View.VISIBLE : View.GONE);
        imageLoader.loadImageWithPlaceholder(
                obThumbnail.getUrl(), obImageView, R.drawable.outbrain_placeholder);

        ((TextView) obAdContainer.findViewById(R.id.outbrain_item_title))
                .setText(obRecommendation.getContent());
        ((TextView) obAdContainer.findViewById(R.id.outbrain_item_source))
                .setText(obRecommendation.getSourceName());
        // The listener captures this recommendation, so each render replaces the slot's previous
        // target.
        obAdContainer.setOnClickListener(view -> onRecommendationClicked(obRecommendation));
        obAdContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the slot's image and texts and removes its click listener, without changing
     * visibility; hideView in unbind hides the whole row.
     */
    private void unRenderItem(ViewGroup obAdContainer) {
        ((ImageView) obAdContainer.findViewById(R.id.outbrain_image))
                .setImageResource(R.drawable.placeholder);
        ((TextView) obAdContainer.findViewById(R.id.outbrain_item_title))
                .setText("");
        ((TextView) obAdContainer.findViewById(R.id.outbrain_item_source))
                .setText("");
        obAdContainer.setOnClickListener(null);
    }

    private void onRecommendationClicked(OBRecommendation recommendation) {
        String obUrl = Outbrain.getUrl(recommendation);
        Context context = itemView.getContext();

        // The recommendation itself decides between a Custom Tab and the in-app browser; only the
        // in-app browser is told whether the item is paid.
        if (recommendation.shouldOpenInCustomTabs()) {
            CustomTabsIntent.Builder ctIntentBuilder = new CustomTabsIntent.Builder();
            CustomTabsIntent customTabsIntent = ctIntentBuilder.build();
            customTabsIntent.launchUrl(context, Uri.parse(obUrl));
        } else {
            InAppWebBrowserActivity.launchActivity(context, obUrl, recommendation.isPaid());
        }
    }

    /**
     * The logo opens a fixed explanatory page in the in-app browser.
     */
    private void onOutBrainLogoClick(View v) {
        InAppWebBrowserActivity.launchActivity(itemView.getContext(), "http://www" +
                ".outbrain.com/what-is/default/en-mobile");
    }
}
