/*
 * Part of the stand-in server (see StandInServer): the preference API. A preference token for a
 * user's refresh token (mytelegraph/auth/mobile), then, with "Authorization: Bearer <token>", that
 * user's preferences under mytelegraph/preferences/v0.5.0/user/{pid}: onboarded (GET/PUT), follows
 * (GET, PUT adds, DELETE removes), lastchecked (PUT) and saved articles (GET, PUT adds, DELETE
 * removes).
 */
package uk.co.tellelio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

final class PreferenceRoutes implements StandInServer.Route {

    private static final String USER_PATH = "/mytelegraph/preferences/v0.5.0/user/";

    private final DataSet data;
    private final Accounts accounts;

    PreferenceRoutes(DataSet data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    @Override
    public void handle(Call call) throws IOException {
        if (call.method().equals("POST") && call.path().equals("/mytelegraph/auth/mobile")) {
            preferenceToken(call);
            return;
        }
        String[] path = call.path().startsWith(USER_PATH) ? call.path().substring(USER_PATH.length()).split("/") : new String[0];
        if (path.length < 1 || path.length > 2) {
            call.error(404, "not found: " + call.path());
            return;
        }
        Accounts.Account account = accounts.byBearer(call.header("Authorization"));
        if (account == null) {
            call.error(401, "unknown or expired token");
        } else if (!account.pid.equals(path[0])) {
            call.error(403, "not this user's preferences");
        } else {
            synchronized (account) {
                user(call, account, call.method() + " " + (path.length == 2 ? path[1] : ""));
            }
        }
    }

    private void preferenceToken(Call call) throws IOException {
        Accounts.Account account = accounts.byRefreshToken(call.header("X-Refresh-Token"));
        if (!"token".equals(call.query("response_type")) || call.query("client_id") == null) {
            call.error(400, "response_type=token and client_id are required");
        } else if (account == null) {
            call.error(401, "unknown refresh token");
        } else {
            JsonObject body = new JsonObject();
            body.addProperty("access_token", accounts.issuePrefsToken(account));
            body.addProperty("token_type", "Bearer");
            body.addProperty("expires_in", Accounts.TOKEN_LIFETIME_MS / 1000);
            call.json(200, body, -1);
        }
    }

    private void user(Call call, Accounts.Account account, String request) throws IOException {
        switch (request) {
            case "GET ":
                JsonObject preferences = new JsonObject();
                preferences.addProperty("onboarded", account.onboarded);
                call.json(200, preferences, 0);
                break;
            case "PUT ":
                account.onboarded = call.body().getAsJsonObject().get("onboarded").getAsBoolean();
                call.empty(204);
                break;
            case "GET follows":
                JsonObject follows = new JsonObject();
                follows.add("authors", page(call, account.followedAuthors, true));
                follows.add("topics", page(call, account.followedTopics, false));
                call.json(200, follows, 0);
                break;
            case "PUT follows":
            case "DELETE follows":
                JsonObject change = call.body().getAsJsonObject();
                boolean add = call.method().equals("PUT");
                change(account.followedAuthors, ids(change.getAsJsonArray("authors")), add);
                change(account.followedTopics, ids(change.getAsJsonArray("topics")), add);
                call.empty(204);
                break;
            case "PUT lastchecked":
                account.lastChecked = System.currentTimeMillis();
                call.empty(204);
                break;
            case "GET articles":
                JsonArray saved = new JsonArray();
                int offset = call.queryInt("offset", 0);
                int size = call.queryInt("pageSize", account.saved.size());
                account.saved.stream().skip(offset).limit(size).forEach(saved::add);
                call.json(200, saved, 0);
                break;
            case "PUT articles":
                List<String> ids = ids(call.body().getAsJsonArray());
                account.saved.removeAll(ids);
                account.saved.addAll(0, ids);
                call.empty(204);
                break;
            case "DELETE articles":
                account.saved.removeAll(ids(call.body().getAsJsonArray()));
                call.empty(204);
                break;
            default:
                call.error(404, "no such call: " + call.method() + " " + call.path());
        }
    }

    /** The followed authors or topics, pageSize/offset paged, each with its name from the data set. */
    private JsonArray page(Call call, Set<String> ids, boolean authors) {
        JsonArray page = new JsonArray();
        ids.stream().skip(call.queryInt("offset", 0)).limit(call.queryInt("pageSize", ids.size())).forEach(id -> {
            JsonObject known = authors ? data.author(id) : data.topic(id);
            JsonObject item = known != null ? known.deepCopy() : new JsonObject();
            item.addProperty("id", id);
            page.add(item);
        });
        return page;
    }

    private static List<String> ids(JsonArray array) {
        List<String> ids = new ArrayList<>();
        if (array != null) {
            for (JsonElement id : array) ids.add(id.getAsString());
        }
        return ids;
    }

    private static void change(Set<String> followed, Collection<String> ids, boolean add) {
        if (add) followed.addAll(ids); else followed.removeAll(ids);
    }
}
