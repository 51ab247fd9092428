// Stand-in for the vendor's feedback API (questions, answers, shop url, unread count, log-file upload): routes of StandInServer.
package com.pelmenex.standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The feedback service: posted questions are kept per uid and listed back; an answer is the text
 * the server holds under files "/feedback/answer/{questionId}" (unread until it is fetched); the
 * shop url is the text held under "/feedback/shop/{language}"; uploaded log files are kept under
 * "/fileservice/files/{name}".
 */
final class FeedbackRoutes {
    private final StandInServer s;
    private final Map<Long, Map<String, Object>> questions = new LinkedHashMap<>();
    private final Set<Long> read = ConcurrentHashMap.newKeySet();
    private final AtomicLong ids = new AtomicLong();

    private FeedbackRoutes(StandInServer s) {
        this.s = s;
    }

    static void register(StandInServer s) {
        FeedbackRoutes f = new FeedbackRoutes(s);
        s.route("feedback/question/add", f::add);
        s.route("feedback/question/list", f::list);
        s.route("feedback/answer", f::answer);
        s.route("feedback/noread", f::noRead);
        s.route("feedback/shop/url", f::shopUrl);
        s.route("fileservice/upload/file/notcover", f::upload);
    }

    private static Map<String, Object> code(int retCode, Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("retCode", retCode);
        m.put("data", data);
        return m;
    }

    private String answerText(long id) {
        byte[] a = s.files.get("/feedback/answer/" + id);
        return a == null ? null : new String(a, StandardCharsets.UTF_8);
    }

    private synchronized MockResponse add(RecordedRequest request) {
        JsonObject body = StandInServer.GSON.fromJson(request.getBody().readUtf8(), JsonObject.class);
        if (body == null || !body.has("question") || body.get("question").getAsString().isEmpty()) {
            return StandInServer.json(code(1, null));
        }
        Map<String, Object> q = new HashMap<>();
        long id = ids.incrementAndGet();
        q.put("id", id);
        q.put("uid", body.has("uid") ? body.get("uid").getAsLong() : 0L);
        q.put("type", body.has("type") ? body.get("type").getAsInt() : 0);
        q.put("question", body.get("question").getAsString());
        questions.put(id, q);
        return StandInServer.json(code(0, null));
    }

    private synchronized List<Map<String, Object>> of(String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> q : questions.values()) {
            if (String.valueOf(q.get("uid")).equals(uid)) list.add(q);
        }
        return list;
    }

    private MockResponse list(RecordedRequest request) {
        return StandInServer.json(code(0, of(request.getRequestUrl().queryParameter("uid"))));
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        long id = Long.parseLong(url.queryParameter("questionId"));
        Map<String, Object> q = questions.get(id);
        if (q == null || !String.valueOf(q.get("uid")).equals(url.queryParameter("uid"))) {
            return StandInServer.json(code(1, null));
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("questionId", id);
        answer.put("question", q.get("question"));
        answer.put("answer", answerText(id));
        if (answerText(id) != null) read.add(id);
        Map<String, Object> data = new HashMap<>();
        data.put("answer", answer);
        return StandInServer.json(code(0, data));
    }

    private MockResponse noRead(RecordedRequest request) {
        int n = 0;
        for (Map<String, Object> q : of(request.getRequestUrl().queryParameter("uid"))) {
            long id = (Long) q.get("id");
            if (answerText(id) != null && !read.contains(id)) n++;
        }
        return StandInServer.json(code(0, n));
    }

    private MockResponse shopUrl(RecordedRequest request) {
        byte[] url = s.files.get("/feedback/shop/" + request.getRequestUrl().queryParameter("language"));
        return StandInServer.json(url == null ? code(1, null) : code(0, new String(url, StandardCharsets.UTF_8)));
    }

    private MockResponse upload(RecordedRequest request) throws Exception {
        Map<String, Object> m = code(1, null);
        for (Multipart.Part p : Multipart.parts(request)) {
            if ("file".equals(p.name) && p.filename != null) {
                String path = "/fileservice/files/" + p.filename;
                s.files.put(path, p.body);
                m = code(0, path);
            }
        }
        return StandInServer.json(m);
    }
}
