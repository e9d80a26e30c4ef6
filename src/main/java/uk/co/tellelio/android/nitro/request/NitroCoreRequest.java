/*
 * Selects the core JSON-LD representation through the Accept header. NitroRequest builds the other
 * headers, applies the optional processor, parses and caches, and it calls getAcceptRequestHeader
 * each time getHeaders runs.
 */
package uk.co.tellelio.android.nitro.request;

import com.android.volley.Response;

import uk.co.tellelio.android.baobab.processors.ResponseProcessor;

/**
 * A volley {@link com.android.volley.Request} to retrieve Nitro Core data
 */
public class NitroCoreRequest<T> extends NitroRequest<T> {

    /**
     * Without a processor, response bodies reach Gson unchanged.
     */
    public NitroCoreRequest(int requestMethod, String url, Class<T> objectClass,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(requestMethod, url, objectClass, listener, errorListener);
    }

    /**
     * With a processor, each non-304 body is rewritten before parsing.
     */
    public NitroCoreRequest(int requestMethod, String url, Class<T> objectClass,
            Response.Listener<T> listener, Response.ErrorListener errorListener, ResponseProcessor responseProcessor) {
        super(requestMethod, url, objectClass , listener, errorListener, responseProcessor);
    }

    @Override
    protected String getAcceptRequestHeader() {
        return "application/vnd.tcuk.content.v1.0.0+core+ld+json";
    }
}
