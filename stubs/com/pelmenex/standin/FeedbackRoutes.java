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
    private final StandInServer server;
    private final Map<Long, Map<String, Object>> questions = new LinkedHashMap<>();
    private final Set<Long> read = ConcurrentHashMap.newKeySet();
    private final AtomicLong ids = new AtomicLong();

    private FeedbackRoutes(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        FeedbackRoutes routes = new FeedbackRoutes(s);
        s.route("feedback/question/add", routes::add);
        s.route("feedback/question/list", routes::list);
        s.route("feedback/answer", routes::answer);
        s.route("feedback/noread", routes::noRead);
        s.route("feedback/shop/url", routes::shopUrl);
        s.route("fileservice/upload/file/notcover", routes::upload);
    }

    private static Map<String, Object> code(int retCode, Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("retCode", retCode);
        m.put("data", data);
        return m;
    }

    private String answerText(long id) {
        byte[] text = server.files.get("/feedback/answer/" + id);
        return text == null ? null : new String(text, StandardCharsets.UTF_8);
    }

    private synchronized MockResponse add(RecordedRequest request) {
        JsonObject body = StandInServer.GSON.fromJson(request.getBody().readUtf8(), JsonObject.class);
        if (body == null || !body.has("question") || body.get("question").getAsString().isEmpty()) {
            return StandInServer.json(code(1, null));
        }
        Map<String, Object> question = new HashMap<>();
        long id = ids.incrementAndGet();
        question.put("id", id);
        question.put("uid", body.has("uid") ? body.get("uid").getAsLong() : 0L);
        question.put("type", body.has("type") ? body.get("type").getAsInt() : 0);
        question.put("question", body.get("question").getAsString());
        questions.put(id, question);
        return StandInServer.json(code(0, null));
    }

    private synchronized List<Map<String, Object>> of(String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> question : questions.values()) {
            if (String.valueOf(question.get("uid")).equals(uid)) list.add(question);
        }
        return list;
    }

    private MockResponse list(RecordedRequest request) {
        return StandInServer.json(code(0, of(request.getRequestUrl().queryParameter("uid"))));
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        long id = Long.parseLong(url.queryParameter("questionId"));
        Map<String, Object> question = questions.get(id);
        if (question == null || !String.valueOf(question.get("uid")).equals(url.queryParameter("uid"))) {
            return StandInServer.json(code(1, null));
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("questionId", id);
        answer.put("question", question.get("question"));
        answer.put("answer", answerText(id));
        if (answerText(id) != null) read.add(id);
        Map<String, Object> data = new HashMap<>();
        data.put("answer", answer);
        return StandInServer.json(code(0, data));
    }

    private MockResponse noRead(RecordedRequest request) {
        int unread = 0;
        for (Map<String, Object> question : of(request.getRequestUrl().queryParameter("uid"))) {
            long id = (Long) question.get("id");
            if (answerText(id) != null && !read.contains(id)) unread++;
        }
        return StandInServer.json(code(0, unread));
    }

    private MockResponse shopUrl(RecordedRequest request) {
        byte[] url = server.files.get("/feedback/shop/" + request.getRequestUrl().queryParameter("language"));
        return StandInServer.json(url == null ? code(1, null) : code(0, new String(url, StandardCharsets.UTF_8)));
    }

    private MockResponse upload(RecordedRequest request) throws Exception {
        Map<String, Object> response = code(1, null);
        for (Multipart.Part part : Multipart.parts(request)) {
            if ("file".equals(part.name) && part.filename != null) {
                String path = "/fileservice/files/" + part.filename;
                server.files.put(path, part.body);
                response = code(0, path);
            }
        }
        return StandInServer.json(response);
    }
}
