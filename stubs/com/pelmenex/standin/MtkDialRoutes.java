// Stand-in for the vendor's dial API (the dials a watch model can show): a route of StandInServer.
package com.pelmenex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A POST keeps the dial list it is sent ({"model": ..., "data": [dials]}); a GET answers with the
 * list kept for its "model" query (empty, retCode 404, when none is). The dials' config and files
 * are served from {@link StandInServer#files}.
 */
public final class MtkDialRoutes {
    static void register(StandInServer s) {
        Map<String, JsonObject> lists = new ConcurrentHashMap<>();
        s.route("/deviceservice/dial/list", request -> {
            JsonObject answer = new JsonObject();
            if ("POST".equals(request.getMethod())) {
                JsonObject body = StandInServer.GSON.fromJson(request.getBody().readUtf8(), JsonObject.class);
                lists.put(body.get("model").getAsString(), body);
                answer.addProperty("retCode", 0);
                return StandInServer.json(answer);
            }
            JsonObject kept = lists.get(String.valueOf(request.getRequestUrl().queryParameter("model")));
            answer.addProperty("retCode", kept == null ? 404 : 0);
            answer.add("data", kept == null ? new JsonArray() : kept.get("data"));
            return StandInServer.json(answer);
        });
    }
}
