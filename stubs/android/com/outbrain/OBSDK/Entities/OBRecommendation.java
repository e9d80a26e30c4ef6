/*
 * Stand-in for the Outbrain SDK's OBRecommendation (the SDK is not served): one recommended link.
 */
package com.outbrain.OBSDK.Entities;

public interface OBRecommendation {
    OBThumbnail getThumbnail();

    boolean isVideo();

    String getContent();

    String getSourceName();

    boolean shouldOpenInCustomTabs();

    boolean isPaid();

    String getUrl();
}
