// Stand-in for the vendor's device service (a watch's serial-number upload, BLE-log upload): routes of StandInServer.
package com.pelmenex.standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The device service's uploads: a watch's serial number is kept under files "/deviceservice/sn/{uid}",
 * an uploaded BLE log under "/deviceservice/log/{uid}/{file name}".
 */
final class DeviceUploadRoutes {
    private DeviceUploadRoutes() {
    }

    static void register(StandInServer s) {
        s.route("deviceservice/device/sn/upload", request -> sn(s, request));
        s.route("deviceservice/log/ble/upload", request -> log(s, request));
    }

    private static Map<String, Object> code(int retCode) {
        Map<String, Object> m = new HashMap<>();
        m.put("retCode", retCode);
        return m;
    }

    private static MockResponse sn(StandInServer s, RecordedRequest request) {
        JsonObject body = StandInServer.GSON.fromJson(request.getBody().readUtf8(), JsonObject.class);
        if (body == null || !body.has("uid") || !body.has("sn")) {
            return StandInServer.json(code(1));
        }
        s.files.put("/deviceservice/sn/" + body.get("uid").getAsString(),
                body.get("sn").getAsString().getBytes(StandardCharsets.UTF_8));
        return StandInServer.json(code(0));
    }

    private static MockResponse log(StandInServer s, RecordedRequest request) throws Exception {
        String uid = null;
        Multipart.Part file = null;
        for (Multipart.Part p : Multipart.parts(request)) {
            if ("uid".equals(p.name)) uid = new String(p.body, StandardCharsets.UTF_8);
            if ("file".equals(p.name)) file = p;
        }
        if (uid == null || file == null || file.body.length == 0) {
            return StandInServer.json(code(1));
        }
        s.files.put("/deviceservice/log/" + uid + "/" + file.filename, file.body);
        return StandInServer.json(code(0));
    }
}
