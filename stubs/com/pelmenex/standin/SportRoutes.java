// Stand-in for the vendor's sport API: RRI file uploads, and the day records of the temperature and stress screens.
package com.pelmenex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Uploaded files are kept in {@link StandInServer#files} under /files/rri/ and served from there
 * (as are the session files gps_url and heart_url name). Uploaded records are kept by kind and
 * answered to downloads by uid and date.
 */
public final class SportRoutes {
    private SportRoutes() {
    }

    public static void register(final StandInServer s) {
        s.route("/sport/rri/upload", new StandInServer.Route() {
            @Override
            public MockResponse answer(RecordedRequest request) throws Exception {
                MediaType type = MediaType.get(request.getHeader("Content-Type"));
                MultipartReader reader = new MultipartReader(ResponseBody.create(request.getBody().readByteArray(), type));
                String url = null;
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    String disposition = part.headers().get("Content-Disposition");
                    int at = disposition == null ? -1 : disposition.indexOf("filename=\"");
                    if (at >= 0) {
                        String name = disposition.substring(at + 10, disposition.indexOf('"', at + 10));
                        s.files.put("/files/rri/" + name, part.body().readByteArray());
                        url = request.getRequestUrl().resolve("/files/rri/" + name).toString();
                    }
                }
                Map<String, Object> answer = new HashMap<>();
                answer.put("code", url == null ? 1 : 0);
                answer.put("url", url);
                return StandInServer.json(answer);
            }
        });
        for (final String kind : new String[]{"temperature", "stress"}) {
            final List<JsonObject> kept = new CopyOnWriteArrayList<>();
            s.route("/sport/" + kind + "/upload", new StandInServer.Route() {
                @Override
                public MockResponse answer(RecordedRequest request) {
                    JsonArray records = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonArray();
                    for (JsonElement record : records) {
                        kept.add(record.getAsJsonObject());
                    }
                    Map<String, Object> answer = new HashMap<>();
                    answer.put("code", 0);
                    return StandInServer.json(answer);
                }
            });
            s.route("/sport/" + kind + "/download", new StandInServer.Route() {
                @Override
                public MockResponse answer(RecordedRequest request) {
                    HttpUrl url = request.getRequestUrl();
                    JsonArray answer = new JsonArray();
                    for (JsonObject record : kept) {
                        if (String.valueOf(record.get("uid").getAsLong()).equals(url.queryParameter("uid"))
                                && record.get("date").getAsString().equals(url.queryParameter("date"))) {
                            answer.add(record);
                        }
                    }
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString());
                }
            });
        }
    }
}
