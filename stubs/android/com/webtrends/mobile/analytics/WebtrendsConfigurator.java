/*
 * Stand-in for the Webtrends analytics SDK's configurator, which is not served: there is no data
 * collection server, so configuring only notes it in the device log.
 */
package com.webtrends.mobile.analytics;

import android.content.Context;
import android.util.Log;

public class WebtrendsConfigurator {
    public static void ConfigureDC(Context context) {
        Log.i("Webtrends", "configured for " + context.getPackageName());
    }
}
