// Stand-in for the vendor's firmware API (firmware, touch-panel and Goodix catalogue per model, upgrade records, file downloads): routes of StandInServer.
package com.pelmenex.standin;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A POST to firmware/publish?kind=&model=&version=&name=[&res=1] keeps the file it carries under
 * /firmware/name and lists it for the model. A check answers retCode 0 with the newest entry of its
 * kind for the sent device_model when that is newer than the sent fw_version (touch-panel: whatever
 * the newest is), else retCode 1. Upgrade records are kept by uid.
 */
public final class FirmwareRoutes {
    static final String HOST = "https://firmware.example";
    /** Entries by kind + ":" + model, in publishing order. */
    private final Map<String, List<JsonObject>> catalogue = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> records = new ConcurrentHashMap<>();

    static void register(StandInServer s) {
        FirmwareRoutes routes = new FirmwareRoutes();
        s.route("/firmware/publish", r -> routes.publish(s, r));
        s.route("/deviceservice/firmware/check", r -> routes.check("fw", r, false));
        s.route("/deviceservice/firmware/goodix/check", r -> routes.check("goodix", r, false));
        s.route("/deviceservice/firmware/ctp/check", r -> routes.check("ctp", r, true));
        s.route("/deviceservice/firmware/upgrade/upload", r -> {
            JsonObject body = StandInServer.GSON.fromJson(r.getBody().readUtf8(), JsonObject.class);
            routes.records.put(body.get("uid").getAsString(), body);
            return StandInServer.json(code(0));
        });
        s.route("/deviceservice/firmware/upgrade/download", r -> {
            JsonObject answer = code(0);
            JsonObject kept = routes.records.get(String.valueOf(r.getRequestUrl().queryParameter("uid")));
            if (kept != null) {
                for (String key : new String[]{"model", "mac", "url"}) answer.add(key, kept.get(key));
            }
            return StandInServer.json(answer);
        });
    }

    private MockResponse publish(StandInServer s, RecordedRequest r) {
        String name = r.getRequestUrl().queryParameter("name");
        s.files.put("/firmware/" + name, r.getBody().readByteArray());
        JsonObject entry = new JsonObject();
        entry.addProperty("version", r.getRequestUrl().queryParameter("version"));
        entry.addProperty("link", HOST + "/firmware/" + name);
        entry.addProperty("res", "1".equals(r.getRequestUrl().queryParameter("res")) ? 1 : 0);
        catalogue.computeIfAbsent(r.getRequestUrl().queryParameter("kind") + ":" + r.getRequestUrl().queryParameter("model"),
                k -> new CopyOnWriteArrayList<>()).add(entry);
        return StandInServer.json(code(0));
    }

    private MockResponse check(String kind, RecordedRequest r, boolean ctp) {
        JsonObject body = StandInServer.GSON.fromJson(r.getBody().readUtf8(), JsonObject.class);
        JsonObject newest = null;
        for (JsonObject e : catalogue.getOrDefault(kind + ":" + body.get("device_model").getAsString(), List.of())) {
            if (newest == null || compare(e.get("version").getAsString(), newest.get("version").getAsString()) > 0) newest = e;
        }
        String sent = body.has("fw_version") ? body.get("fw_version").getAsString() : "";
        if (newest == null || (!ctp && compare(newest.get("version").getAsString(), sent) <= 0)) {
            return StandInServer.json(code(1));
        }
        JsonObject answer = code(0);
        JsonObject detail = new JsonObject();
        if (ctp) {
            detail.add("verificationCode", newest.get("version"));
            detail.add("tpUrl", newest.get("link"));
            answer.add("newTp", detail);
        } else {
            detail.add("version", newest.get("version"));
            detail.add("download_link", newest.get("link"));
            answer.add("firmware", detail);
            answer.add("resouce_updated", newest.get("res"));
        }
        return StandInServer.json(answer);
    }

    /** Compares versions number by number ("1.10.0" is newer than "1.9.3"); a missing number counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static JsonObject code(int retCode) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", retCode);
        return o;
    }
}
