// Part of the stand-in for the vendor's web API: reads the multipart uploads that StandInServer's routes receive.
package com.pelmenex.standin;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Reads the parts of a multipart request the stand-in server received.
 */
final class Multipart {
    static final class Part {
        String name;
        String filename;
        byte[] body;
    }

    private Multipart() {
    }

    static List<Part> parts(RecordedRequest request) throws Exception {
        List<Part> parts = new ArrayList<>();
        MediaType type = MediaType.parse(request.getHeader("Content-Type"));
        if (type == null || type.parameter("boundary") == null) return parts;
        try (MultipartReader reader = new MultipartReader(request.getBody(), type.parameter("boundary"))) {
            MultipartReader.Part p;
            while ((p = reader.nextPart()) != null) {
                Part part = new Part();
                String disposition = p.headers().get("Content-Disposition");
                part.name = param(disposition, "name");
                part.filename = param(disposition, "filename");
                part.body = p.body().readByteArray();
                parts.add(part);
            }
        }
        return parts;
    }

    private static String param(String disposition, String key) {
        if (disposition == null) return null;
        for (String s : disposition.split(";")) {
            s = s.trim();
            if (s.startsWith(key + "=")) {
                return s.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }
}
