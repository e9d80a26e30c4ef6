/*
 * Stand-in for the request queue of the modified Volley that the older app generation was written
 * for (not served). Each request is answered from the cache first and then from the network: a
 * cached, unexpired copy goes to deliverIntermediateResponse; a copy still fresh ends there with
 * deliverFinalResponse(copy, false); otherwise the network is asked (with the copy's ETag), a 304
 * ends with deliverFinalResponse(copy, false), and a new body is pre-processed, parsed, cached and
 * delivered with deliverFinalResponse(result, true). Answers reach the listeners on the main
 * thread. The served Volley's Cache, NetworkResponse, errors and retry policy do the rest.
 */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    private final Cache cache;
    private final HttpStack stack;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> currentRequests = new HashSet<>();

    public RequestQueue(Cache cache, HttpStack stack, int threadPoolSize) {
        this.cache = cache;
        this.stack = stack;
        // The thread pool is created and running from here on, so unlike Volley's RequestQueue
        // this stub has no start() to call.
        this.executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public Cache getCache() {
        return cache;
    }

    public <T> Request<T> add(final Request<T> request) {
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                process(request);
            }
        });
        return request;
    }

    /** Cancels every request carrying this tag; a cancelled request delivers nothing more. */
    public void cancelAll(Object tag) {
        List<Request<?>> requests;
        synchronized (currentRequests) {
            requests = new ArrayList<>(currentRequests);
        }
        for (Request<?> request : requests) {
            if (request.getTag() == tag) {
                request.cancel();
            }
        }
    }

    private <T> void process(Request<T> request) {
        if (request.isCanceled()) {
            finish(request);
            return;
        }
        Cache.Entry entry = request.shouldCache() ? cache.get(request.getCacheKey()) : null;
        T cached = null;
        if (entry != null && !entry.isExpired()) {
            Response<T> response = request.parseNetworkResponse(new NetworkResponse(entry.data, entry.responseHeaders));
            if (response.isSuccess()) {
                cached = response.result;
                postIntermediate(request, cached);
                if (!entry.refreshNeeded()) {
                    postFinal(request, cached, false);
                    return;
                }
            } else {
                entry = null;
            }
        } else {
            // An expired cached copy is dropped here, so the network request carries no
            // If-None-Match; Volley instead sends expired entries to the network with their ETag
            // for revalidation.
            entry = null;
        }

        Map<String, String> headers = new HashMap<>();
        // Only the ETag is sent; Volley also adds If-Modified-Since from the entry's last-modified
        // time.
        if (entry != null && entry.etag != null) {
            headers.put("If-None-Match", entry.etag);
        }
        try {
            NetworkResponse networkResponse = request.preProcessNetworkResponse(perform(request, headers));
            if (networkResponse.statusCode == 304 && entry != null) {
                postFinal(request, cached, false);
                return;
            }
            Response<T> response = request.parseNetworkResponse(networkResponse);
            if (!response.isSuccess()) {
                postError(request, response.error);
                return;
            }
            if (request.shouldCache() && response.cacheEntry != null) {
                cache.put(request.getCacheKey(), response.cacheEntry);
            }
            postFinal(request, response.result, true);
        } catch (VolleyError error) {
            postError(request, error);
        } catch (RuntimeException e) {
            postError(request, new VolleyError(e));
        }
    }

    private NetworkResponse perform(Request<?> request, Map<String, String> headers) throws VolleyError {
        while (true) {
            NetworkResponse response;
            try {
                response = stack.performRequest(request, headers);
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new TimeoutError());
                continue;
            } catch (IOException e) {
                throw new NoConnectionError(e);
            }
            int status = response.statusCode;
            if ((status >= 200 && status <= 299) || status == 304) {
                return response;
            }
            // A 401 or 403 fails at once here, whereas Volley's BasicNetwork first passes it to
            // the retry policy.
            if (status == 401 || status == 403) {
                throw new AuthFailureError(response);
            }
            throw new ServerError(response);
        }
    }

    private <T> void postIntermediate(final Request<T> request, final T result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    request.deliverIntermediateResponse(result);
                }
            }
        });
    }

    private <T> void postFinal(final Request<T> request, final T result, final boolean modified) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    request.deliverFinalResponse(result, modified);
                }
                finish(request);
            }
        });
    }

    private void postError(final Request<?> request, final VolleyError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    request.deliverError(error);
                }
                finish(request);
            }
        });
    }

    private void finish(Request<?> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }
}
