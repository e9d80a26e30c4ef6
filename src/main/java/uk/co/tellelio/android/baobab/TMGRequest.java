/*
 * Volley request that can send a JSON body, adds a logId header made of the package name, version
 * code and device id, and parses the response body into objectClass with the application's Gson.
 * An optional ResponseProcessor rewrites any non-304 body before parsing. Caching follows one of
 * two rules: the plain and processor constructors use the fixed lifetimes from
 * parseIgnoreCacheHeaders, while the payload constructor follows the server's cache headers.
 * Results reach the listener in two stages, intermediate and final, and cancel drops the tag and
 * both listeners.
 */
package uk.co.tellelio.android.baobab;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.baobab.processors.ResponseProcessor;
import uk.co.tellelio.android.util.Util;

public class TMGRequest<T> extends Request<T> {
    /**
     * Hard lifetime of a cache entry: 1000 * 60 * 60 * 24 = 86,400,000 ms.
     */
    public static final long CACHE_EXPIRED = 1000 * 60 * 60 * 24; //24h
    /**
     * Soft lifetime: after one second a cached hit is still served, but a refresh is also
     * triggered.
     */
    public static final long CACHE_HIT_BUT_REFRESHED = 1000; //1s
    private static final String BAOBAB_LOG_HEADER = "logId";

    private final Class<T> objectClass;
    private Response.Listener<T> listener;
    //true allows the programmer to decide when the cache should expire
    private boolean ignoreCacheHeaders;
    private JsonObject requestPayload;
    private TMGApplication tmgApplication;
    private ResponseProcessor responseProcessor;

    /**
     * Parse the cache headers according to our own rules:
     * - the soft TTL is set to a short, fixed time
     * - the hard TTL is set to a fixed time
     */
    public static Cache.Entry parseIgnoreCacheHeaders(NetworkResponse response) {
        // Both lifetimes are counted from the local clock at parse time, not from the server Date.
        long now = System.currentTimeMillis();

        Map<String, String> headers = response.headers;
        long serverDate = 0;
        String serverEtag = null;
        String headerValue;

        // serverDate stays 0 when there is no Date header, and etag is stored as null when there
        // is no ETag.
        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }

        serverEtag = headers.get("ETag");

        final long cacheHitButRefreshed = CACHE_HIT_BUT_REFRESHED;  //1 second
        final long cacheExpired = CACHE_EXPIRED; //1 day
        // For example, a response parsed at now = T gets softTtl T + 1000 and ttl T + 86,400,000,
        // whatever Cache-Control or Expires say.
        final long softExpire = now + cacheHitButRefreshed;
        final long ttl = now + cacheExpired;

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = ttl;
        entry.serverDate = serverDate;
        // The raw body and full header map are kept so that a cache hit can be replayed as though
        // it came from the network.
        entry.responseHeaders = headers;

        return entry;
    }

    /**
     * Creates a new request with the given method.
     *
     * @param method The request method to use
     * @param url URL to fetch the JSON at
     * @param listener Listener to receive the JSON response
     * @param errorListener Error listener
     */
    public TMGRequest(int method, String url, Class<T> objectClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.objectClass = objectClass;
        this.listener = listener;
        // This is the default for the plain and processor constructors; only the payload
        // constructor turns it off.
        ignoreCacheHeaders = true;
        // Looked up once here because parseNetworkResponse needs its Gson, so the application
        // instance must already be set when the request is built.
        tmgApplication = TMGApplication.getInstance();
    }

    public TMGRequest(int method, String url, Class<T> objectClass, Response.Listener<T> listener, Response.ErrorListener errorListener, ResponseProcessor responseProcessor) {
        this(method, url, objectClass, listener, errorListener);
        this.responseProcessor = responseProcessor;
    }

    public TMGRequest(int method, String url, Class<T> objectClass, Response.Listener<T> listener, Response.ErrorListener errorListener, JsonObject requestPayload) {
        this(method, url, objectClass, listener, errorListener);
        this.requestPayload = requestPayload;
        // Requests with a body obey the server's cache headers instead of the fixed lifetimes.
        ignoreCacheHeaders = false;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Releases the tag and both listeners so a cancelled request holds no references to the
        // caller's objects.
        setTag(null);
        listener = null;
        clearErrorListener();
    }

    @Override
    public String getBodyContentType() {
        // With no payload, Volley's default content type and body are used; with one, the JSON
        // text of the object is sent.
        return requestPayload != null ? "application/json" : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // String.getBytes() with no argument encodes with the platform default charset, which is
        // UTF-8 on Android.
        return requestPayload != null ? requestPayload.toString().getBytes() : super.getBody();
    }

    @Override
    protected void deliverIntermediateResponse(T response) {
        // Forwards the first-stage result to the listener; the listener field is null after
        // cancel.
        listener.onIntermediateResponse(response);
    }

    @Override
    protected void deliverFinalResponse(T response, boolean modified) {
        listener.onFinalResponse(response, modified);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on each call; with no application context it stays empty and no logId
        // header is sent.
        Map<String, String> headers = new HashMap<>();

        Context context = TMGApplication.getInstance();
        if (context != null) {
            // The value reads "<package>, <versionCode>, <androidId>". If the version lookup
            // throws, the ", " has already been appended, so the value becomes "<package>, ,
            // <androidId>".
            StringBuilder baobabLogIdHearder = new StringBuilder();
            baobabLogIdHearder.append(context.getPackageName());
            try {
                baobabLogIdHearder.append(", ")
                        .append(Util.getVersionCode(context));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // If ANDROID_ID comes back null, StringBuilder appends the text "null" in its place.
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            baobabLogIdHearder.append(", ")
                    .append(androidId);
            headers.put(BAOBAB_LOG_HEADER, baobabLogIdHearder.toString());

        }

        return headers;
    }

    @Override
    protected NetworkResponse preProcessNetworkResponse(NetworkResponse response) {
        if (responseProcessor != null) {
            try {
                // A 304 Not Modified response is passed on unprocessed.
                if (response.statusCode != 304) {
                    String json = responseProcessor.processResponse(response);
                    // The processed string is re-encoded with the charset from the response
                    // headers, so parseNetworkResponse decodes it with that same charset.
                    return new NetworkResponse(response.statusCode,
                            json.getBytes(HttpHeaderParser.parseCharset(response.headers)),
                            response.headers, response.notModified);
                }
            } catch (UnsupportedEncodingException e) {
                // fall back to the unprocessed response
            }
        }
        // Reached when there is no processor, when the status is 304, or when the charset is
        // unsupported.
        return super.preProcessNetworkResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // HttpHeaderParser.parseCharset falls back to ISO-8859-1 when the headers name no
            // charset.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            // Both branches parse the body the same way and differ only in the cache entry: fixed
            // lifetimes or the server's headers.
            return ignoreCacheHeaders
                    ? Response.success(tmgApplication.getGson().fromJson(jsonString, objectClass), parseIgnoreCacheHeaders(response))
                    : Response.success(tmgApplication.getGson().fromJson(jsonString, objectClass), HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            // Undecodable bytes and malformed JSON both reach the error listener as a ParseError.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Returns the raw, unparsed Date header text, or null when the map has no Date key.
     */
    public String getDateFromHeader(Map<String, String> headers) {
        return headers.get("Date");
    }
}
