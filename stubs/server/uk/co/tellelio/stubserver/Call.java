/*
 * Part of the stand-in server (see StandInServer): one HTTP request and its answer.
 */
package uk.co.tellelio.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Call implements AutoCloseable {

    /** Written into the data set where the server's own address belongs. */
    public static final String HOST_PLACEHOLDER = "{{host}}";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpExchange exchange;
    private final String path;
    private final Map<String, String> query = new HashMap<>();
    private final String host;

    Call(HttpExchange exchange, String ownAddress) {
        this.exchange = exchange;
        this.path = exchange.getRequestURI().getPath();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        this.host = "http://" + (hostHeader != null ? hostHeader : ownAddress);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String path() {
        return path;
    }

    /** The path's parts, without empty ones: "/users/1/feed" gives [users, 1, feed]. */
    public String[] segments() {
        return path.replaceAll("^/|/$", "").split("/");
    }

    public String query(String name) {
        return query.get(name);
    }

    public int queryInt(String name, int fallback) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** "http://host:port" as the client addressed this server. */
    public String host() {
        return host;
    }

    /** The request body as JSON (JSON null when there is none). */
    public JsonElement body() throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isBlank() ? JsonNull.INSTANCE : new JsonParser().parse(text);
    }

    /**
     * Answers with JSON, the host placeholder replaced by this server's address. maxAgeSeconds >= 0
     * lets the client's HTTP cache keep it (0: stored, but asked for again unless the client
     * accepts a stale copy); below 0 it is not stored.
     */
    public void json(int status, Object body, int maxAgeSeconds) throws IOException {
        String text = GSON.toJson(body).replace(HOST_PLACEHOLDER, host);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        bytes(status, text.getBytes(StandardCharsets.UTF_8), maxAgeSeconds);
    }

    public void bytes(int status, byte[] data, int maxAgeSeconds) throws IOException {
        exchange.getResponseHeaders().set("Cache-Control", maxAgeSeconds >= 0 ? "max-age=" + maxAgeSeconds : "no-store");
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    /** Answers with no body (204 for a done change). */
    public void empty(int status) throws IOException {
        bytes(status, new byte[0], -1);
    }

    public void error(int status, String message) throws IOException {
        Map<String, Object> body = new HashMap<>();
        body.put("status", status);
        body.put("message", message);
        json(status, body, -1);
    }

    public void setHeader(String name, String value) {
        exchange.getResponseHeaders().set(name, value);
    }

    @Override
    public void close() {
        exchange.close();
    }
}
