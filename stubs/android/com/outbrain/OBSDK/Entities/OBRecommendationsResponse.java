/*
 * Stand-in for the Outbrain SDK's OBRecommendationsResponse (the SDK is not served).
 */
package com.outbrain.OBSDK.Entities;

import java.util.ArrayList;

public interface OBRecommendationsResponse {
    ArrayList<OBRecommendation> getAll();
}
