/*
 * Stand-in server for the content, auth, identity and preference APIs that corelib calls (the real
 * services can't be had here). One small HTTP server on 127.0.0.1 that answers from the data set
 * in a folder (stubs/server/data: config.json, stream.json, articles.json, onboarding.json,
 * tweets.json, images/) and from the accounts registered with it; see README.md, "Stand-in
 * server". While it runs it also answers the app's connectivity probe (ConnectivityProbe).
 *
 * Routing: each path prefix is served by one Route (the longest prefix wins); a handler for more
 * APIs is one more Route class, added with route(prefix, handler).
 */
package uk.co.tellelio.stubserver;

import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** Answers the requests whose path starts with the prefix it is registered under. */
    public interface Route {
        void handle(Call call) throws IOException;
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final DataSet data;
    private final Accounts accounts = new Accounts();
    private final ConnectivityProbe probe;

    private StandInServer(int port, File dataDir) throws IOException {
        data = new DataSet(dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            try (Call call = new Call(exchange, "127.0.0.1:" + port())) {
                dispatch(call);
            }
        });
        http.setExecutor(executor);

        ContentRoutes content = new ContentRoutes(data, accounts);
        for (String prefix : new String[] {"/config", "/stream", "/article", "/articles/", "/onboarding", "/images/", "/users/"}) {
            route(prefix, content);
        }
        AuthRoutes auth = new AuthRoutes(accounts);
        for (String prefix : new String[] {"/register/account", "/token", "/refreshToken", "/entitlement", "/identity/"}) {
            route(prefix, auth);
        }
        route("/mytelegraph/", new PreferenceRoutes(data, accounts));
        route("/1.1/statuses/show.json", new TwitterRoutes(data));
        // the older app generation's APIs: Nitro content and identity, Disqus and Parse
        route("/content/", new NitroContentRoutes(data));
        NitroIdentityRoutes nitroIdentity = new NitroIdentityRoutes(accounts);
        route("/identity/tokens", nitroIdentity);
        route("/identity/profiles/", nitroIdentity);
        route("/api/3.0/", new DisqusRoutes(data));
        route("/parse/", new ParseRoutes(data));
        try {
            probe = new ConnectivityProbe(executor);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) serving the data set in dataDir. */
    public static StandInServer start(int port, File dataDir) throws IOException {
        StandInServer server = new StandInServer(port, dataDir);
        server.http.start();
        return server;
    }

    /** Serves the prefix by this route; returns the route it had, if any. */
    public Route route(String prefix, Route route) {
        return routes.put(prefix, route);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL, ending in '/', that the app's endpoint settings take. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public DataSet data() {
        return data;
    }

    public Accounts accounts() {
        return accounts;
    }

    public void stop() throws IOException {
        probe.close();
        http.stop(0);
        executor.shutdownNow();
    }

    private void dispatch(Call call) throws IOException {
        String best = null;
        for (String prefix : routes.keySet()) {
            if (call.path().startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        if (best == null) {
            call.error(404, "no such path: " + call.path());
            return;
        }
        try {
            routes.get(best).handle(call);
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException
                 | ClassCastException | NumberFormatException e) {
            // a body or parameter of the wrong shape
            call.error(400, "bad request: " + e);
        } catch (RuntimeException e) {
            call.error(500, e.toString());
        }
    }

    /** Usage: StandInServer [port (default 8080)] [data folder (default stubs/server/data)] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StandInServer server = start(port, dataDir);
        System.out.println("Stand-in server on " + server.url() + " serving " + dataDir);
    }
}
