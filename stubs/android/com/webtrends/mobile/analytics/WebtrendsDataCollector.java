/*
 * Stand-in for the Webtrends analytics SDK's data collector, which is not served: there is no
 * data collection server, so each screen view goes to the device log; a screen view without a
 * path or event type is refused, as the collector refuses an empty parameter.
 */
package com.webtrends.mobile.analytics;

import android.util.Log;

import java.util.Map;

public class WebtrendsDataCollector {
    private static final WebtrendsDataCollector instance = new WebtrendsDataCollector();
    private static final Logger log = new Logger();

    public static WebtrendsDataCollector getInstance() {
        return instance;
    }

    public static Logger getLog() {
        return log;
    }

    public void onScreenView(String path, String description, String type, Map<String, String> customData,
            String contentGroup) throws IllegalWebtrendsParameterValueException {
        if (path == null || path.isEmpty() || type == null || type.isEmpty()) {
            throw new IllegalWebtrendsParameterValueException("screen view needs a path and a type: " + path + ", " + type);
        }
        Log.i("Webtrends", type + " " + path + " (" + description + ", " + contentGroup + ") " + customData);
    }

    public static class Logger {
        public void e(String message) {
            Log.e("Webtrends", message);
        }
    }
}
