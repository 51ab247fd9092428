// Stand-in for the vendor's A-GPS / EPO file hosts (ublox offline and online files, MediaTek EPO data): routes of StandInServer.
package com.pelmenex.standin;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The A-GPS / EPO files (ublox offline and online files, MediaTek EPO data): a PUT or POST stores
 * the body under its path, a GET serves the file the server holds (404 when it holds none).
 */
final class AgpsRoutes {
    private AgpsRoutes() {
    }

    static void register(StandInServer s) {
        StandInServer.Route route = request -> answer(s, request);
        s.route(".ubx", route);
        s.route("EPO_07.DAT", route);
    }

    private static MockResponse answer(StandInServer s, RecordedRequest request) {
        if ("PUT".equals(request.getMethod()) || "POST".equals(request.getMethod())) {
            s.files.put(StandInServer.path(request), request.getBody().readByteArray());
            return new MockResponse().setResponseCode(201);
        }
        return s.serve(request);
    }
}
