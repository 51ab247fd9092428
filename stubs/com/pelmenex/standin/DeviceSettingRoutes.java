// Stand-in for the vendor's device-settings API (a watch model's setting items, a user's health config): routes of StandInServer.
package com.pelmenex.standin;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A POST keeps the JSON body it is sent (settings by the body's "model", a health config by the
 * body's "dm"); a GET answers with what is kept for its "model" query, or retCode 404.
 */
public final class DeviceSettingRoutes {
    /** Settings by model. */
    public final Map<String, JsonObject> settings = new ConcurrentHashMap<>();
    /** Health configs by model. */
    public final Map<String, JsonObject> healthConfigs = new ConcurrentHashMap<>();

    static void register(StandInServer s) {
        DeviceSettingRoutes routes = new DeviceSettingRoutes();
        s.route("/deviceservice/device/setting", r -> routes.answer(r, routes.settings, "model"));
        s.route("/deviceservice/device/health/config", r -> routes.answer(r, routes.healthConfigs, "dm"));
    }

    private MockResponse answer(RecordedRequest request, Map<String, JsonObject> kept, String key) {
        JsonObject answer = new JsonObject();
        if ("POST".equals(request.getMethod())) {
            JsonObject body = StandInServer.GSON.fromJson(request.getBody().readUtf8(), JsonObject.class);
            kept.put(body.get(key).getAsString(), body);
            answer.addProperty("retCode", 0);
            return StandInServer.json(answer);
        }
        JsonObject data = kept.get(String.valueOf(request.getRequestUrl().queryParameter("model")));
        answer.addProperty("retCode", data == null ? 404 : 0);
        answer.add("data", data);
        return StandInServer.json(answer);
    }
}
