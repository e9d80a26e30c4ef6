/*
 * Carries out a Volley request with OkHttp. It copies the request's timeout, headers, method and
 * body into an OkHttp call, sends it to the URL returned by the application profile's route, runs
 * it on the calling thread, and turns the reply into a Volley NetworkResponse.
 */
package uk.co.tellelio.android.nitro.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import uk.co.tellelio.android.TMGApplication;

/**
 * Volley's HTTP layer over OkHttp, sending each call where the current Nitro profile routes it.
 */
public class OkHttpStack implements HttpStack {

    /**
     * Indexed by Volley's Request.Method constant, where GET is 0, POST 1, PUT 2 and DELETE 3.
     */
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};

    private final OkHttpClient client = new OkHttpClient();

    @Override
    public NetworkResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // A clone for each call lets each request set its own timeouts without changing the shared
        // client.
        OkHttpClient requestClient = client.clone();
        requestClient.setConnectTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS);
        requestClient.setReadTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS);

        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder()
                .url(TMGApplication.getInstance().getProfile().route(request.getUrl()));
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // builder.header replaces any header of the same name, so the additional headers win over
        // the request's own headers.
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        builder.method(METHODS[request.getMethod()],
                body == null ? null : RequestBody.create(MediaType.parse(request.getBodyContentType()), body));

        Response response = requestClient.newCall(builder.build()).execute();
        // Case-insensitive keys let callers find a header whatever case the server used; a
        // repeated header keeps only the value that Headers.get returns.
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Headers responseHeaders = response.headers();
        for (String name : responseHeaders.names()) {
            headers.put(name, responseHeaders.get(name));
        }
        // A 304 is flagged as not modified, so Volley can reuse its cached entry.
        return new NetworkResponse(response.code(), response.body().bytes(), headers, response.code() == 304);
    }
}
