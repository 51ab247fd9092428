// Stand-in for the vendor's dial API (custom, AI and MTK dial lists per watch model): routes of StandInServer.
package com.pelmenex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A POST to deviceservice/dial/publish?kind=custom|ai|mtk&model= keeps the JSON list of dials it
 * carries for that model; the list routes answer it (retCode 0, an empty list when none was kept).
 * The dials' files are served from StandInServer.files.
 */
public final class DialStoreRoutes {
    private final Map<String, JsonArray> lists = new ConcurrentHashMap<>();

    static void register(StandInServer s) {
        DialStoreRoutes routes = new DialStoreRoutes();
        s.route("/deviceservice/dial/publish", r -> {
            routes.lists.put(r.getRequestUrl().queryParameter("kind") + ":" + r.getRequestUrl().queryParameter("model"),
                    StandInServer.GSON.fromJson(r.getBody().readUtf8(), JsonArray.class));
            return StandInServer.json(routes.answer(new JsonArray()));
        });
        s.route("/deviceservice/dial/custom/list", r -> StandInServer.json(routes.list("custom", r.getRequestUrl().queryParameter("model"))));
        s.route("/deviceservice/dial/ai/list", r -> StandInServer.json(routes.list("ai", r.getRequestUrl().queryParameter("model"))));
        s.route("/deviceservice/dial/list", r -> StandInServer.json(routes.list("mtk", r.getRequestUrl().queryParameter("model"))));
    }

    private JsonObject list(String kind, String model) {
        return answer(lists.getOrDefault(kind + ":" + model, new JsonArray()));
    }

    private JsonObject answer(JsonArray data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.addProperty("message", "");
        answer.addProperty("retCode", 0);
        return answer;
    }
}
