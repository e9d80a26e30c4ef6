/*
 * Stand-in for the Outbrain SDK's Outbrain entry point (the SDK is not served, and its
 * recommendation service is an ad service that can't be had here). Every fetch ends, on the main
 * thread, in onOutbrainRecommendationsFailure, as with no recommendations to give, so the
 * article's Outbrain unit stays hidden.
 */
package com.outbrain.OBSDK;

import android.os.Handler;
import android.os.Looper;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Viewability.OBTextView;

public final class Outbrain {
    private Outbrain() {
    }

    /** Ties the widget's title view to the page it shows recommendations for. */
    public static void registerOBTextView(OBTextView textView, String widgetId, String url) {
        textView.setUrl(url);
    }

    public static void fetchRecommendations(final OBRequest request,
                                            final RecommendationsListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onOutbrainRecommendationsFailure(
                new Exception("No recommendations for " + request.getUrl())));
    }

    public static String getUrl(OBRecommendation recommendation) {
        return recommendation.getUrl();
    }
}
