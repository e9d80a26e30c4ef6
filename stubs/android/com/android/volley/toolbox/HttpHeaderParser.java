/*
 * Stand-in for Volley's header parser (the served one is built on Apache HttpClient classes that
 * Android no longer has): the charset of a response, its Date, and the cache entry its cache
 * headers (Cache-Control, Expires, ETag, Last-Modified) ask for. Header names match in any case.
 */
package com.android.volley.toolbox;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class HttpHeaderParser {

    private static final String DEFAULT_CHARSET = "ISO-8859-1";

    public static String parseCharset(Map<String, String> headers) {
        String contentType = header(headers, "Content-Type");
        if (contentType != null) {
            for (String parameter : contentType.split(";")) {
                String[] pair = parameter.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return DEFAULT_CHARSET;
    }

    /** Milliseconds since the epoch of an HTTP date, 0 when there is none or it can't be read. */
    public static long parseDateAsEpoch(String date) {
        if (date == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The cache entry for the response; null when it must not be stored (no-cache, no-store). */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long serverDate = parseDateAsEpoch(header(headers, "Date"));
        long expires = parseDateAsEpoch(header(headers, "Expires"));
        long softExpire = 0;
        String cacheControl = header(headers, "Cache-Control");
        boolean maxAgeGiven = false;
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        softExpire = now + Long.parseLong(token.substring(8)) * 1000;
                        maxAgeGiven = true;
                    } catch (NumberFormatException ignored) {
                        // an unreadable max-age leaves Expires to decide
                    }
                }
            }
        }
        if (!maxAgeGiven && serverDate > 0 && expires >= serverDate) {
            softExpire = now + (expires - serverDate);
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = header(headers, "ETag");
        entry.softTtl = softExpire;
        entry.ttl = softExpire;
        entry.serverDate = serverDate;
        entry.lastModified = parseDateAsEpoch(header(headers, "Last-Modified"));
        entry.responseHeaders = headers;
        return entry;
    }

    private static String header(Map<String, String> headers, String name) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (name.equalsIgnoreCase(header.getKey())) {
                return header.getValue();
            }
        }
        return null;
    }
}
