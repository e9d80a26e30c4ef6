/*
 * Stand-in for Adobe Mobile's Visitor (not served): the synced identifiers are logged, the
 * marketing-cloud id is a random id made on first use, and appendToURL adds it to a link.
 */
package com.adobe.mobile;

import android.net.Uri;
import android.util.Log;

import java.util.UUID;

public final class Visitor {
    private static String marketingCloudId;

    private Visitor() {
    }

    public static void syncIdentifier(String identifierType, String identifier,
                                                   VisitorID.VisitorIDAuthenticationState authenticationState) {
        Log.i("AdobeVisitor", identifierType + "=" + identifier + " " + authenticationState);
    }

    public static synchronized String getMarketingCloudId() {
        if (marketingCloudId == null) {
            marketingCloudId = UUID.randomUUID().toString();
        }
        return marketingCloudId;
    }

    public static String appendToURL(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("adobe_mc", "MCMID=" + getMarketingCloudId())
                .build().toString();
    }
}
