/*
 * Stand-in for the Outbrain SDK's OBRequest (the SDK is not served): which page and widget
 * recommendations are asked for.
 */
package com.outbrain.OBSDK.FetchRecommendations;

public class OBRequest {
    private final String url;

    public OBRequest(String url, int idx, String widgetId) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
