/*
 * Part of the stand-in server (see StandInServer): the content API. /config, /stream?uids=,
 * articles (/articles/{id} or /article?url=<web link>) paywalled by the auth value, /onboarding,
 * images, and a user's follow feed and saved articles (/users/{pid}/feed and /articles).
 */
package uk.co.tellelio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

final class ContentRoutes implements StandInServer.Route {

    /** How long the client may keep content before asking again. */
    private static final int CONTENT_MAX_AGE = 60;
    private static final int IMAGE_MAX_AGE = 86400;

    private final DataSet data;
    private final Accounts accounts;

    ContentRoutes(DataSet data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    @Override
    public void handle(Call call) throws IOException {
        String[] path = call.segments();
        if (!call.method().equals("GET")) {
            call.error(405, "only GET here");
        } else if (call.path().equals("/config")) {
            call.json(200, data.config(), CONTENT_MAX_AGE);
        } else if (call.path().equals("/onboarding")) {
            call.json(200, data.onboarding(), CONTENT_MAX_AGE);
        } else if (call.path().equals("/stream") && call.query("uids") != null) {
            call.json(200, data.stream(Arrays.asList(call.query("uids").split(","))), CONTENT_MAX_AGE);
        } else if (call.path().equals("/article") && call.query("url") != null) {
            article(call, data.articleIdForUrl(call.query("url").replace(call.host(), Call.HOST_PLACEHOLDER)));
        } else if (path.length == 2 && path[0].equals("articles")) {
            article(call, path[1]);
        } else if (path.length == 2 && path[0].equals("images") && data.image(path[1]) != null) {
            call.setHeader("Content-Type", "image/png");
            call.bytes(200, data.image(path[1]), IMAGE_MAX_AGE);
        } else if (path.length == 3 && path[0].equals("users") && (path[2].equals("feed") || path[2].equals("articles"))) {
            userStream(call, path[1], path[2].equals("feed"));
        } else {
            call.error(404, "not found: " + call.path());
        }
    }

    /**
     * The whole article for auth=premium; a premium article for anyone else is cut to its first
     * body part, and callToAction asks to log in or to buy. A registration wall goes only to
     * readers who are not logged in, when the app shows that kind of wall (reghardpw, regsoftpw).
     */
    private void article(Call call, String articleId) throws IOException {
        JsonObject article = articleId == null ? null : data.article(articleId);
        if (article == null) {
            call.error(404, "no such article");
            return;
        }
        String auth = String.valueOf(call.query("auth"));
        boolean loggedIn = auth.equals("premium") || auth.equals("loggedInNotPremium");
        if (article.get("premium").getAsBoolean() && !auth.equals("premium")) {
            JsonArray body = article.getAsJsonArray("body");
            while (body.size() > 1) body.remove(body.size() - 1);
            article.addProperty("callToAction", loggedIn ? "purchase" : "loginOrPurchase");
        } else {
            article.addProperty("callToAction", "none");
        }
        JsonObject wall = article.getAsJsonObject("registerWall");
        if (wall != null && (loggedIn || !Boolean.parseBoolean(call.query(
                wall.get("dismissType").getAsString().equals("hard") ? "reghardpw" : "regsoftpw")))) {
            article.remove("registerWall");
        }
        article.addProperty("tmgId", articleId);
        call.json(200, article, CONTENT_MAX_AGE);
    }

    /**
     * The follow feed (articles by a followed author or on a followed topic, the latest first, each
     * saying why it is there) or the saved articles (the latest saved first), offset/limit paged.
     * Needs the user's preference token ("Bearer ..."), as the preference API does.
     */
    private void userStream(Call call, String pid, boolean feed) throws IOException {
        Accounts.Account account = accounts.byBearer(call.header("Authorization"));
        if (account == null) {
            call.error(401, "unknown or expired token");
            return;
        }
        if (!account.pid.equals(pid)) {
            call.error(403, "not this user's stream");
            return;
        }
        JsonArray previews = new JsonArray();
        synchronized (account) {
            for (String id : feed ? data.articleIdsByDate() : new ArrayList<>(account.saved)) {
                JsonObject preview = data.preview(id, "small");
                String reason = feed ? feedReason(preview, account) : "";
                if (reason != null) {
                    preview.addProperty("primaryUserRelation", reason);
                    previews.add(preview);
                }
            }
        }
        int offset = call.queryInt("offset", 0);
        int limit = call.queryInt("limit", previews.size());
        JsonArray page = new JsonArray();
        for (int i = offset; i < previews.size() && i < offset + limit; i++) {
            page.add(previews.get(i));
        }
        JsonObject stream = new JsonObject();
        JsonArray sections = new JsonArray();
        sections.add(DataSet.section(feed ? "feed" : "saved", feed ? "My Feed" : "Saved", feed ? "feed" : "saved", page));
        stream.add("sections", sections);
        stream.add("sponsoredContent", new JsonArray());
        call.json(200, stream, 0);
    }

    /** The name of the first followed author or topic of the preview, or null when none is followed. */
    private static String feedReason(JsonObject preview, Accounts.Account account) {
        for (JsonElement author : preview.getAsJsonArray("authors")) {
            if (account.followedAuthors.contains(author.getAsJsonObject().get("id").getAsString())) {
                return author.getAsJsonObject().get("name").getAsString();
            }
        }
        for (JsonElement topic : preview.getAsJsonArray("topics")) {
            if (account.followedTopics.contains(topic.getAsJsonObject().get("id").getAsString())) {
                return topic.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }
}
