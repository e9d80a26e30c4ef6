/*
 * Selects the full JSON-LD representation through the Accept header, which is the only difference
 * from the core variant; header building, optional body rewriting, parsing and caching all come
 * from NitroRequest.
 */
package uk.co.tellelio.android.nitro.request;

import com.android.volley.Response;

import uk.co.tellelio.android.baobab.processors.ResponseProcessor;

/**
 * A volley {@link com.android.volley.Request} to retrieve Nitro Full data
 */
public class NitroFullRequest<T> extends NitroRequest<T> {

    /**
     * Leaves the processor null, so bodies are parsed as received.
     */
    public NitroFullRequest(int requestMethod, String url, Class<T> objectClass,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(requestMethod, url, objectClass, listener, errorListener);
    }

    /**
     * NitroArticleRequest uses this form to pass its processor on.
     */
    public NitroFullRequest(int requestMethod, String url, Class<T> objectClass,
            Response.Listener<T> listener, Response.ErrorListener errorListener, ResponseProcessor responseProcessor) {
        super(requestMethod, url, objectClass , listener, errorListener, responseProcessor);
    }

    @Override
    protected String getAcceptRequestHeader() {
        return "application/vnd.tcuk.content.v1.0.0+full+ld+json";
    }
}
