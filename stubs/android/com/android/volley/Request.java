/*
 * Stand-in for the request class of the modified Volley that the older app generation was written
 * for (not served; the served Volley delivers one response through deliverResponse). A request is
 * answered from the cache first, through deliverIntermediateResponse, and then from the network,
 * through deliverFinalResponse(result, modified); preProcessNetworkResponse may rewrite a network
 * response before it is parsed and cached. Only the members the app calls.
 */
package com.android.volley;

import java.util.Collections;
import java.util.Map;

public abstract class Request<T> {

    /** HTTP methods, numbered as Volley numbers them. */
    public interface Method {
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
    }

    private final int method;
    private final String url;
    private Response.ErrorListener errorListener;
    private RetryPolicy retryPolicy = new DefaultRetryPolicy();
    private Object tag;
    private boolean shouldCache = true;
    private volatile boolean canceled;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getCacheKey() {
        return url;
    }

    public Request<?> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public int getTimeoutMs() {
        return retryPolicy.getCurrentTimeout();
    }

    public final Request<?> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public final boolean shouldCache() {
        return shouldCache;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public byte[] getBody() throws AuthFailureError {
        return null;
    }

    /** Runs on the network thread before parseNetworkResponse; what it returns is parsed and cached. */
    protected NetworkResponse preProcessNetworkResponse(NetworkResponse response) {
        return response;
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /** The cached copy, delivered on the main thread before the network answers. */
    protected abstract void deliverIntermediateResponse(T response);

    /** The last answer; modified is false when the cached copy still holds (result is that copy). */
    protected abstract void deliverFinalResponse(T response, boolean modified);

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    public void clearErrorListener() {
        errorListener = null;
    }

    @Override
    public String toString() {
        return (canceled ? "[X] " : "[ ] ") + url + " " + tag;
    }
}
