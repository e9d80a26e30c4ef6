/*
 * Part of the stand-in server (see StandInServer): the Parse server of the older app generation.
 * GET /parse/config gives the parameters of data/legacy/parse-config.json; POST
 * /parse/classes/{class} stores an object (201 with its objectId and createdAt) and GET
 * /parse/classes/{class} lists the stored ones. Calls without X-Parse-Application-Id get 401.
 */
package uk.co.tellelio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class ParseRoutes implements StandInServer.Route {

    private final JsonElement configParams;
    private final Map<String, JsonArray> classes = new ConcurrentHashMap<>();
    private final AtomicInteger lastObjectId = new AtomicInteger();

    ParseRoutes(DataSet data) throws IOException {
        configParams = data.read("legacy/parse-config.json");
    }

    @Override
    public void handle(Call call) throws IOException {
        String[] path = call.segments();
        if (call.header("X-Parse-Application-Id") == null) {
            call.error(401, "unauthorized");
        } else if (call.method().equals("GET") && call.path().equals("/parse/config")) {
            JsonObject config = new JsonObject();
            config.add("params", configParams);
            call.json(200, config, -1);
        } else if (path.length == 3 && path[1].equals("classes")) {
            JsonArray objects = classes.computeIfAbsent(path[2], name -> new JsonArray());
            if (call.method().equals("POST")) {
                JsonObject object = call.body().getAsJsonObject();
                JsonObject created = new JsonObject();
                // Ids count up as obj1, obj2 and so on, where Parse Server makes random
                // ten-character ones.
                created.addProperty("objectId", "obj" + lastObjectId.incrementAndGet());
                created.addProperty("createdAt", Instant.now().toString());
                for (Map.Entry<String, JsonElement> field : created.entrySet()) {
                    object.add(field.getKey(), field.getValue());
                }
                synchronized (objects) {
                    objects.add(object);
                }
                call.json(201, created, -1);
            } else {
                JsonObject results = new JsonObject();
                synchronized (objects) {
                    results.add("results", objects.deepCopy());
                }
                call.json(200, results, -1);
            }
        } else {
            call.error(404, "no such call: " + call.method() + " " + call.path());
        }
    }
}
