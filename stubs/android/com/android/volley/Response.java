/*
 * Stand-in for the response class of the modified Volley that the older app generation was written
 * for (not served): its Listener takes a cached copy first (onIntermediateResponse) and the network
 * answer last (onFinalResponse with a modified flag). Only the members the app calls.
 */
package com.android.volley;

public class Response<T> {

    public interface Listener<T> {
        void onIntermediateResponse(T response);

        void onFinalResponse(T response, boolean modified);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<>(result, cacheEntry, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<>(null, null, error);
    }

    public final T result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;

    private Response(T result, Cache.Entry cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
