package com.pelmenex.standin;

import com.google.gson.Gson;
import com.pelmenex.lib_common.network.ServerRedirect;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the vendor's web API (the hosts under *.example in the code), which can't be had
 * here: a small local server that keeps what it is sent and answers from it. Each area of the API
 * registers its routes (path suffix to handler) in its own class; {@link #start()} points the app's
 * clients at this server through {@link ServerRedirect#SETTING}.
 */
public final class StandInServer {
    public interface Route {
        MockResponse answer(RecordedRequest request) throws Exception;
    }

    public static final Gson GSON = new Gson();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** Files the server holds, by path (uploads land here; downloads are served from here). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public StandInServer() {
        AccountRoutes.register(this);
        SportRoutes.register(this);
        AgpsRoutes.register(this);
        FeedbackRoutes.register(this);
        DeviceUploadRoutes.register(this);
        DeviceSettingRoutes.register(this);
        FirmwareRoutes.register(this);
        DialStoreRoutes.register(this);
    }

    /** Answers every request whose path ends with {@code pathSuffix}. */
    public void route(String pathSuffix, Route route) {
        routes.put(pathSuffix, route);
    }

    public String start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                String best = null;
                for (String suffix : routes.keySet()) {
                    if (path.endsWith(suffix) && (best == null || suffix.length() > best.length())) {
                        best = suffix;
                    }
                }
                try {
                    if (best != null) {
                        return routes.get(best).answer(request);
                    }
                    return serve(request);
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
        });
        server.start();
        String url = server.url("/").toString();
        System.setProperty(ServerRedirect.SETTING, url);
        return url;
    }

    /** The request's path, decoded (a file name may hold a space). */
    static String path(RecordedRequest request) {
        return "/" + String.join("/", request.getRequestUrl().pathSegments());
    }

    /** The file held under the request's path, or 404. */
    MockResponse serve(RecordedRequest request) {
        byte[] file = files.get(path(request));
        return file != null ? new MockResponse().setBody(new okio.Buffer().write(file))
                : new MockResponse().setResponseCode(404);
    }

    public void shutdown() throws IOException {
        System.clearProperty(ServerRedirect.SETTING);
        server.shutdown();
    }

    public static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(GSON.toJson(body));
    }
}
