/*
 * Part of the stand-in server (see StandInServer): the Nitro content API of the older app
 * generation, from data/legacy/nitro.json. Sections in editorial order (their buckets) and in
 * date order (their articles, the latest first), articles ("+core" in Accept leaves out the body,
 * images and embedded video), galleries, videos and cartoon images, as JSON-LD. Each answer has an
 * ETag; a matching If-None-Match gets 304. Calls without the app_id and app_key headers get 401.
 */
package uk.co.tellelio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NitroContentRoutes implements StandInServer.Route {

    private final Map<String, JsonObject> sections = new LinkedHashMap<>();
    private final Map<String, JsonObject> articles = new LinkedHashMap<>();

    NitroContentRoutes(DataSet data) throws IOException {
        JsonObject nitro = data.read("legacy/nitro.json").getAsJsonObject();
        for (JsonElement section : nitro.getAsJsonArray("sections")) {
            sections.put(section.getAsJsonObject().get("id").getAsString(), section.getAsJsonObject());
        }
        for (JsonElement article : nitro.getAsJsonArray("articles")) {
            articles.put(article.getAsJsonObject().get("tmgId").getAsString(), article.getAsJsonObject());
        }
    }

    @Override
    public void handle(Call call) throws IOException {
        String[] path = call.segments();
        JsonObject article = path.length == 3 ? articles.get(path[2]) : null;
        if (!call.method().equals("GET")) {
            call.error(405, "only GET here");
        } else if (call.header("app_id") == null || call.header("app_key") == null) {
            call.error(401, "app_id and app_key are required");
        } else if (path.length == 4 && path[1].equals("sections") && sections.containsKey(path[2])
                && (path[3].equals("editorial-order") || path[3].equals("articles"))) {
            answer(call, path[3].equals("articles") ? dateOrder(path[2]) : editorialOrder(sections.get(path[2])));
        } else if (article == null) {
            call.error(404, "not found: " + call.path());
        } else if (path[1].equals("articles")) {
            answer(call, graph(article(article, !String.valueOf(call.header("Accept")).contains("+core"))));
        } else if (path[1].equals("galleries") && article.has("gallery")) {
            JsonObject gallery = new JsonObject();
            gallery.add("image", list(images(article.getAsJsonArray("gallery"))));
            answer(call, graph(gallery));
        } else if (path[1].equals("videos") && article.has("ooyalaEmbedCode")) {
            JsonObject video = new JsonObject();
            video.add("ooyalaEmbedCode", article.get("ooyalaEmbedCode"));
            answer(call, graph(video));
        } else if (path[1].equals("images") && article.has("cartoonImage")) {
            JsonObject image = new JsonObject();
            image.add("url", id(article.get("cartoonImage").getAsString()));
            answer(call, graph(image));
        } else {
            call.error(404, "not found: " + call.path());
        }
    }

    /** The section's buckets, each with its articles in the data set's order. */
    private JsonObject editorialOrder(JsonObject section) {
        JsonArray buckets = new JsonArray();
        if (section.has("buckets")) {
            for (JsonElement element : section.getAsJsonArray("buckets")) {
                JsonObject bucket = element.getAsJsonObject();
                List<JsonObject> bucketArticles = new ArrayList<>();
                for (JsonElement id : bucket.getAsJsonArray("articles")) {
                    bucketArticles.add(articles.get(id.getAsString()));
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("@id", Call.HOST_PLACEHOLDER + "/content/buckets/" + bucket.get("id").getAsString());
                entry.add("name", bucket.get("name"));
                entry.add("contains", list(headlines(bucketArticles)));
                buckets.add(entry);
            }
        }
        JsonObject graph = new JsonObject();
        graph.add("contains", list(buckets));
        return graph(graph);
    }

    /** The section's articles, the latest first. */
    private JsonObject dateOrder(String sectionId) {
        List<JsonObject> sectionArticles = new ArrayList<>();
        for (JsonObject article : articles.values()) {
            for (JsonElement section : article.getAsJsonArray("sections")) {
                if (section.getAsString().equals(sectionId)) {
                    sectionArticles.add(article);
                }
            }
        }
        // the dates are written as yyyy-MM-dd'T'HH:mm:ss.SSS, which sorts as text
        sectionArticles.sort((a, b) -> b.get("published").getAsString().compareTo(a.get("published").getAsString()));
        JsonObject graph = new JsonObject();
        graph.add("contains", list(headlines(sectionArticles)));
        return graph(graph);
    }

    private static JsonArray headlines(List<JsonObject> sectionArticles) {
        JsonArray headlines = new JsonArray();
        for (JsonObject article : sectionArticles) {
            JsonObject headline = summary(article);
            headline.add("standfirst", article.get("standfirst"));
            headline.addProperty("accessible", !article.has("accessible") || article.get("accessible").getAsBoolean());
            if (article.has("cartoonImage")) {
                JsonArray image = new JsonArray();
                image.add(id(Call.HOST_PLACEHOLDER + "/content/images/" + article.get("tmgId").getAsString()));
                headline.add("image", image);
            }
            headlines.add(headline);
        }
        return headlines;
    }

    /** What lists and articles both give: headline, id, links, date, type and channel. */
    private static JsonObject summary(JsonObject article) {
        JsonObject summary = new JsonObject();
        summary.add("headline", article.get("headline"));
        summary.add("tmgId", article.get("tmgId"));
        summary.add("url", id(article.get("url").getAsString()));
        if (article.has("thumbnail")) {
            summary.add("thumbnail", id(article.get("thumbnail").getAsString()));
        }
        JsonObject published = new JsonObject();
        published.add("@value", article.get("published"));
        summary.add("publishedDate", published);
        JsonArray type = new JsonArray();
        type.add("Article");
        type.add(article.get("type"));
        summary.add("@type", type);
        summary.add("channelName", article.get("channelName"));
        return summary;
    }

    private static JsonObject article(JsonObject article, boolean full) {
        JsonObject graph = summary(article);
        String id = article.get("tmgId").getAsString();
        if (article.has("gallery")) {
            JsonArray gallery = new JsonArray();
            gallery.add(id(Call.HOST_PLACEHOLDER + "/content/galleries/" + id));
            graph.add("gallery", gallery);
        }
        if (!full) {
            return graph;
        }
        graph.add("author", article.get("author"));
        JsonObject story = new JsonObject();
        story.add("standfirst", article.get("standfirst"));
        story.add("body", article.get("body"));
        JsonArray stories = new JsonArray();
        stories.add(story);
        graph.add("story", stories);
        if (article.has("images")) {
            graph.add("image", list(images(article.getAsJsonArray("images"))));
        }
        if (article.has("ooyalaEmbedCode")) {
            JsonObject embedded = new JsonObject();
            JsonArray type = new JsonArray();
            type.add("Article");
            type.add("VideoArticle");
            embedded.add("@type", type);
            JsonArray video = new JsonArray();
            video.add(id(Call.HOST_PLACEHOLDER + "/content/videos/" + id));
            embedded.add("video", video);
            JsonArray embeddedArticles = new JsonArray();
            embeddedArticles.add(embedded);
            graph.add("embeddedArticle", list(embeddedArticles));
        }
        return graph;
    }

    private static JsonArray images(JsonArray dataImages) {
        JsonArray images = new JsonArray();
        for (JsonElement element : dataImages) {
            JsonObject image = element.getAsJsonObject().deepCopy();
            image.add("url", id(image.get("url").getAsString()));
            images.add(image);
        }
        return images;
    }

    private static JsonObject id(String uri) {
        JsonObject id = new JsonObject();
        id.addProperty("@id", uri);
        return id;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject list = new JsonObject();
        list.add("@list", items);
        return list;
    }

    private static JsonObject graph(JsonObject item) {
        JsonArray graph = new JsonArray();
        graph.add(item);
        JsonObject document = new JsonObject();
        document.add("@graph", graph);
        return document;
    }

    private static void answer(Call call, JsonObject body) throws IOException {
        String etag = "\"" + Integer.toHexString(Call.GSON.toJson(body).hashCode()) + "\"";
        call.setHeader("ETag", etag);
        // The header has to equal the tag exactly, so a list of tags, a weak W/ tag or "*" never
        // gives 304 here, though HTTP counts each of these as a match.
        if (etag.equals(call.header("If-None-Match"))) {
            call.empty(304);
        } else {
            call.json(200, body, -1);
        }
    }
}
