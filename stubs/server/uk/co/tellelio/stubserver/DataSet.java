/*
 * Part of the stand-in server (see StandInServer): the data set it serves, read from one folder:
 * config.json (the sections' config as /config serves it), stream.json (each section's previews,
 * as {articleId, cardType} entries, and the sponsored content), articles.json (the articles with
 * their bodies), onboarding.json (as /onboarding serves it) and images/. "{{host}}" in any of
 * them stands for the server's own address. Previews are made from their articles.
 */
package uk.co.tellelio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DataSet {

    private final File dir;
    private final JsonObject config;
    private final JsonObject stream;
    private final JsonObject onboarding;
    private final Map<String, JsonObject> articles = new LinkedHashMap<>();
    private final Map<String, JsonObject> authors = new LinkedHashMap<>();
    private final Map<String, JsonObject> topics = new LinkedHashMap<>();

    DataSet(File dir) throws IOException {
        this.dir = dir;
        config = read("config.json").getAsJsonObject();
        stream = read("stream.json").getAsJsonObject();
        onboarding = read("onboarding.json").getAsJsonObject();
        for (JsonElement article : read("articles.json").getAsJsonArray()) {
            JsonObject object = article.getAsJsonObject();
            articles.put(object.get("articleId").getAsString(), object);
            catalogue(object.getAsJsonArray("authors"), authors);
            catalogue(object.getAsJsonArray("topics"), topics);
        }
        JsonObject preferences = onboarding.getAsJsonObject("preferences");
        catalogue(preferences.getAsJsonArray("authors"), authors);
        for (JsonElement channel : preferences.getAsJsonArray("channels")) {
            catalogue(channel.getAsJsonObject().getAsJsonArray("topics"), topics);
        }
        for (JsonObject entry : streamEntries()) {
            if (!articles.containsKey(entry.get("articleId").getAsString())) {
                throw new IOException("stream.json names an article that articles.json lacks: " + entry);
            }
        }
    }

    /** A JSON file of the data set, by its path below the data folder. */
    JsonElement read(String name) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8));
    }

    /** Authors and topics by id, with the name (and job title) first given for each. */
    private static void catalogue(JsonArray items, Map<String, JsonObject> into) {
        if (items == null) return;
        for (JsonElement item : items) {
            JsonObject entry = new JsonObject();
            for (String key : new String[] {"name", "id", "jobTitle"}) {
                if (item.getAsJsonObject().has(key)) entry.add(key, item.getAsJsonObject().get(key));
            }
            into.putIfAbsent(entry.get("id").getAsString(), entry);
        }
    }

    public JsonObject config() {
        return config;
    }

    public JsonObject onboarding() {
        return onboarding;
    }

    /** An author's or topic's {name, id[, jobTitle]}, or null. */
    public JsonObject author(String id) {
        return authors.get(id);
    }

    public JsonObject topic(String id) {
        return topics.get(id);
    }

    /** A copy of the article with this id, or null. */
    public JsonObject article(String articleId) {
        JsonObject article = articles.get(articleId);
        return article == null ? null : article.deepCopy();
    }

    /** The id of the article with this web link or served URL (host given as "{{host}}"), or null. */
    public String articleIdForUrl(String url) {
        for (Map.Entry<String, JsonObject> article : articles.entrySet()) {
            JsonElement web = article.getValue().get("websiteUrl");
            if (url.equals(articleUrl(article.getKey())) || web != null && url.equals(web.getAsString())) {
                return article.getKey();
            }
        }
        return null;
    }

    public static String articleUrl(String articleId) {
        return Call.HOST_PLACEHOLDER + "/articles/" + articleId;
    }

    /** The stream of the sections named, in the order named; unknown ones are left out. */
    public JsonObject stream(List<String> uids) {
        JsonArray sections = new JsonArray();
        for (String uid : uids) {
            for (JsonElement element : stream.getAsJsonArray("sections")) {
                JsonObject section = element.getAsJsonObject();
                if (section.get("uid").getAsString().equals(uid)) {
                    sections.add(section(uid, section.get("displayName").getAsString(),
                            section.get("pageId").getAsString(), previews(section.getAsJsonArray("previews"))));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("sections", sections);
        result.add("sponsoredContent", previews(stream.getAsJsonArray("sponsoredContent")));
        return result;
    }

    static JsonObject section(String uid, String displayName, String pageId, JsonArray previews) {
        JsonObject section = new JsonObject();
        section.addProperty("uid", uid);
        section.addProperty("displayName", displayName);
        section.addProperty("pageId", pageId);
        section.add("previews", previews);
        return section;
    }

    private JsonArray previews(JsonArray entries) {
        JsonArray previews = new JsonArray();
        for (JsonElement entry : entries) {
            JsonObject object = entry.getAsJsonObject();
            previews.add(preview(object.get("articleId").getAsString(), object.get("cardType").getAsString()));
        }
        return previews;
    }

    /** The stream's entries, sections first, then the sponsored ones. */
    private List<JsonObject> streamEntries() {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement section : stream.getAsJsonArray("sections")) {
            section.getAsJsonObject().getAsJsonArray("previews").forEach(e -> entries.add(e.getAsJsonObject()));
        }
        stream.getAsJsonArray("sponsoredContent").forEach(e -> entries.add(e.getAsJsonObject()));
        return entries;
    }

    /** The preview card of an article. */
    public JsonObject preview(String articleId, String cardType) {
        JsonObject article = articles.get(articleId);
        JsonObject preview = new JsonObject();
        preview.add("type", article.get("type"));
        preview.addProperty("tmgId", articleId);
        preview.addProperty("articleId", articleId);
        preview.add("headline", article.get("headline"));
        preview.add("authors", article.get("authors"));
        preview.add("topics", article.get("topics"));
        preview.addProperty("url", articleUrl(articleId));
        preview.addProperty("cardType", cardType);
        preview.add("premium", article.get("premium"));
        preview.add("isSponsored", article.get("sponsored"));
        preview.add("cardAsset", article.get("leadAsset"));
        return preview.deepCopy();
    }

    /** The ids of all articles, the latest published first. */
    public List<String> articleIdsByDate() {
        List<String> ids = new ArrayList<>(articles.keySet());
        ids.sort((a, b) -> articles.get(b).get("datePublished").getAsString()
                .compareTo(articles.get(a).get("datePublished").getAsString()));
        return ids;
    }

    /** An image from images/, or null. */
    public byte[] image(String name) throws IOException {
        File file = new File(dir, "images/" + name);
        return name.matches("[A-Za-z0-9_-]+\\.png") && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }
}
