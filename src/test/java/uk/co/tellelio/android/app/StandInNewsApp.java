package uk.co.tellelio.android.app;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import uk.co.tellelio.android.app.config.FirebaseConfig;
import uk.co.tellelio.corelib.StandInServerTest;
import uk.co.tellelio.stubserver.Accounts;
import uk.co.tellelio.stubserver.StandInServer;

/**
 * NewsApp as the manifest starts it, with its own mock-server setting (the one SplashActivity's
 * test-build dialog writes) pointing it at the stand-in server before it starts, so that its first
 * load of the editorial content already comes from there. It shares the run's server with the
 * corelib tests.
 */
public class StandInNewsApp extends NewsApp {

    /** The run's server, shared with the corelib tests. */
    private static StandInServer server;
    private static int lastUser;

    @Override
    public void onCreate() {
        try {
            server = StandInServerTest.server();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String address = "127.0.0.1:" + server.port();
        FirebaseConfig config = new FirebaseConfig();
        config.setMockServerIpAddresses(address, address, address);
        config.enableMockServers(true);
        super.onCreate();
    }

    public static StandInNewsApp get() {
        return (StandInNewsApp) getApp();
    }

    /** Whether the app's network monitor sees the network (the stand-in answers its probe). */
    public boolean isOnline() {
        return networkDetector.isOnline();
    }

    /** Logs the app's user in to a new account on the server; its pid. */
    public String logIn() {
        return logIn(List.of(), List.of());
    }

    /** Logs the app's user in to a new account that follows these authors and topics; its pid. */
    public String logIn(List<String> authorIds, List<String> topicIds) {
        String email = "navstream" + (++lastUser) + "@example.com";
        server.accounts().addAccount(email, "secret", null, null, false);
        JsonObject follows = new JsonObject();
        follows.add("authors", new Gson().toJsonTree(authorIds));
        follows.add("topics", new Gson().toJsonTree(topicIds));
        preferences(server.accounts().loginByEmail(email, "secret"), "PUT", "follows", follows);
        return StandInServerTest.logIn(userManager, email);
    }

    public void logOut() {
        userManager.userLogout();
    }

    /** The ids of the topics the account follows, as the server has them. */
    public static List<String> followedTopics(String email) {
        JsonObject follows = preferences(server.accounts().loginByEmail(email, "secret"), "GET", "follows", null).getAsJsonObject();
        List<String> ids = new ArrayList<>();
        follows.getAsJsonArray("topics").forEach(topic -> ids.add(topic.getAsJsonObject().get("id").getAsString()));
        return ids;
    }

    /** Saves the article for the account that logged in last, on the server. */
    public static void save(String articleId) {
        JsonArray ids = new JsonArray();
        ids.add(articleId);
        preferences(server.accounts().loginByEmail(lastEmail(), "secret"), "PUT", "articles", ids);
    }

    /** The account's last email, for followedTopics. */
    public static String lastEmail() {
        return "navstream" + lastUser + "@example.com";
    }

    /** A call to the account's follows or saved articles in the preference API. */
    private static JsonElement preferences(Accounts.Account account, String method, String what, JsonElement body) {
        try {
            HttpURLConnection call = (HttpURLConnection) new URL(server.url()
                    + "mytelegraph/preferences/v0.5.0/user/" + account.pid + "/" + what).openConnection();
            call.setRequestMethod(method);
            call.setRequestProperty("Authorization", "Bearer " + server.accounts().issuePrefsToken(account));
            if (body != null) {
                call.setDoOutput(true);
                call.setRequestProperty("Content-Type", "application/json");
                call.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (call.getResponseCode() == 204) return null;
            try (InputStreamReader in = new InputStreamReader(call.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
