/*
 * Part of the stand-in server (see StandInServer): the Disqus API that the older app generation
 * reads comments from, over the threads of data/legacy/disqus.json (keyed by the article's link).
 * threads/listPosts.json (order desc or asc, paged by cursor), posts/listPopular.json (the most
 * points first) and threads/details.json. A call without api_key, or about an unknown thread,
 * gets 400 as Disqus answers.
 */
package uk.co.tellelio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DisqusRoutes implements StandInServer.Route {

    private static final int DEFAULT_LIMIT = 25;

    private final Map<String, JsonObject> threads = new HashMap<>();

    DisqusRoutes(DataSet data) throws IOException {
        JsonObject disqus = data.read("legacy/disqus.json").getAsJsonObject();
        for (JsonElement thread : disqus.getAsJsonArray("threads")) {
            threads.put(thread.getAsJsonObject().get("link").getAsString(), thread.getAsJsonObject());
        }
    }

    @Override
    public void handle(Call call) throws IOException {
        // Threads are found here only by the thread:link parameter, whereas Disqus also accepts
        // the thread's id.
        JsonObject thread = threads.get(call.query("thread:link"));
        // Any non-empty api_key passes in this stub, whereas Disqus answers code 5 to a key it has
        // not issued.
        if (call.query("api_key") == null || call.query("api_key").isEmpty()) {
            disqusError(call, 5, "Invalid API key");
        } else if (thread == null) {
            disqusError(call, 2, "Invalid argument, 'thread': Unable to find thread");
        } else if (call.path().equals("/api/3.0/threads/details.json")) {
            // The details here carry only isDeleted, isClosed, link and the post count, whereas
            // Disqus's threads/details also returns fields such as the thread's id, title and
            // forum.
            JsonObject details = new JsonObject();
            details.addProperty("isDeleted", false);
            details.add("isClosed", thread.get("isClosed"));
            details.add("link", thread.get("link"));
            details.addProperty("posts", thread.getAsJsonArray("posts").size());
            JsonObject body = new JsonObject();
            body.addProperty("code", 0);
            body.add("response", details);
            call.json(200, body, -1);
        } else if (call.path().equals("/api/3.0/threads/listPosts.json")) {
            String cursor = call.query("cursor");
            boolean ascending = cursor != null ? cursor.split(":")[1].equals("1") : "asc".equals(call.query("order"));
            List<JsonObject> posts = posts(thread, Comparator.comparing((JsonObject post) -> post.get("createdAt").getAsString()));
            if (!ascending) {
                posts = reversed(posts);
            }
            page(call, posts, cursor == null ? 0 : Integer.parseInt(cursor.split(":")[0]), ascending);
        } else if (call.path().equals("/api/3.0/posts/listPopular.json")) {
            page(call, reversed(posts(thread, Comparator.comparingInt((JsonObject post) -> post.get("points").getAsInt()))), 0, false);
        } else {
            call.error(404, "no such call: " + call.path());
        }
    }

    private static List<JsonObject> posts(JsonObject thread, Comparator<JsonObject> order) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement post : thread.getAsJsonArray("posts")) {
            posts.add(post.getAsJsonObject());
        }
        posts.sort(order);
        return posts;
    }

    private static List<JsonObject> reversed(List<JsonObject> posts) {
        List<JsonObject> result = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            result.add(posts.get(i));
        }
        return result;
    }

    /** limit posts from offset, with the cursor of the pages before and after. */
    private static void page(Call call, List<JsonObject> posts, int offset, boolean ascending) throws IOException {
        int limit = call.queryInt("limit", DEFAULT_LIMIT);
        JsonArray response = new JsonArray();
        for (int i = offset; i < posts.size() && i < offset + limit; i++) {
            response.add(posts.get(i));
        }
        String order = ascending ? ":1:0" : ":0:0";
        JsonObject cursor = new JsonObject();
        cursor.addProperty("id", offset + order);
        cursor.addProperty("hasPrev", offset > 0);
        cursor.addProperty("prev", offset > 0 ? Math.max(0, offset - limit) + order : null);
        cursor.addProperty("hasNext", offset + limit < posts.size());
        cursor.addProperty("next", offset + limit < posts.size() ? (offset + limit) + order : null);
        JsonObject body = new JsonObject();
        body.add("cursor", cursor);
        body.add("response", response);
        call.json(200, body, -1);
    }

    private static void disqusError(Call call, int code, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("response", message);
        call.json(400, body, -1);
    }
}
