// Stand-in for the vendor's account API (sign-up, uid exchange, login-log upload): routes of StandInServer.
package com.pelmenex.standin;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The accounts the stand-in server holds (by email, with their server uids) and the account
 * routes. An upload is kept in {@link StandInServer#files} under /loginLog/&lt;uid&gt;/&lt;file name&gt;.
 */
public final class AccountRoutes {
    public static final class Account {
        public final String email;
        public final String password;
        public final long uid;

        Account(String email, String password, long uid) {
            this.email = email;
            this.password = password;
            this.uid = uid;
        }
    }

    /** Accounts by email. */
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final AtomicLong nextUid = new AtomicLong(100001);
    private final StandInServer server;

    private AccountRoutes(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        AccountRoutes routes = new AccountRoutes(s);
        s.route("/user/syncRealUid", routes::syncRealUid);
        s.route("/upload/loginLog", routes::uploadLoginLog);
        s.route("/user/registerV2", routes::registerV2);
        s.route("/user/updateAccountInfoV2", routes::updateAccountInfo);
    }

    /** The account of this email, made with a new uid when there is none. */
    Account account(String email, String password) {
        return accounts.computeIfAbsent(email, e -> new Account(e, password, nextUid.getAndIncrement()));
    }

    private static JsonObject body(RecordedRequest request) {
        return StandInServer.GSON.fromJson(request.getBody().readUtf8(), JsonObject.class);
    }

    private static JsonObject retCode(int code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", code);
        return answer;
    }

    /** An account made offline gets its server uid: the one held for its email, else a new one. */
    private MockResponse syncRealUid(RecordedRequest request) {
        JsonObject in = body(request);
        String email = in.get("email").getAsString();
        String pwd = in.has("pwd") ? in.get("pwd").getAsString() : "";
        Account account = account(email, pwd);
        if (!account.password.equals(pwd)) {
            return StandInServer.json(retCode(10002));
        }
        JsonObject answer = retCode(0);
        answer.addProperty("uid", account.uid);
        return StandInServer.json(answer);
    }

    /** Keeps the multipart field "aFile". */
    private MockResponse uploadLoginLog(RecordedRequest request) throws Exception {
        String uid = request.getRequestUrl().queryParameter("uid");
        ResponseBody body = ResponseBody.create(request.getBody().readByteArray(),
                MediaType.parse(request.getHeader("Content-Type")));
        boolean kept = false;
        try (MultipartReader reader = new MultipartReader(body)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                if (disposition.contains("name=\"aFile\"")) {
                    String name = disposition.replaceAll(".*filename=\"([^\"]*)\".*", "$1");
                    server.files.put("/loginLog/" + uid + "/" + name, part.body().readByteArray());
                    kept = true;
                }
                part.close();
            }
        }
        return kept ? StandInServer.json(retCode(0)) : new MockResponse().setResponseCode(400);
    }

    /** A sign-up makes the account and answers its new uid; an email that has one gets 50004. */
    private MockResponse registerV2(RecordedRequest request) {
        JsonObject in = body(request);
        String email = in.get("account").getAsString();
        if (accounts.containsKey(email)) {
            return StandInServer.json(retCode(50004));
        }
        Account account = account(email, in.get("password").getAsString());
        JsonObject answer = retCode(0);
        answer.addProperty("uid", account.uid);
        return StandInServer.json(answer);
    }

    /** Keeps the phone and app info under /accountInfo/&lt;uid&gt;. */
    private MockResponse updateAccountInfo(RecordedRequest request) {
        JsonObject in = body(request);
        server.files.put("/accountInfo/" + in.get("uid").getAsLong(), in.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return StandInServer.json(retCode(0));
    }
}
