/*
 * Stand-in for the Outbrain SDK's OBThumbnail (the SDK is not served).
 */
package com.outbrain.OBSDK.Entities;

public interface OBThumbnail {
    String getUrl();
}
