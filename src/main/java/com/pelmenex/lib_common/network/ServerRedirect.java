/*
 * Is an OkHttp interceptor that apply() adds to a client builder. On each request it reads the
 * system property and, when the property holds a URL, rebuilds the request URL with that URL's
 * scheme, host and port, keeping the path, query and headers.
 */
package com.pelmenex.lib_common.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's HTTP requests to the server that the setting {@link #SETTING} names (a system
 * property such as {@code http://127.0.0.1:8080/}), when it is set. The URLs in the code stay as
 * written: only scheme, host and port are replaced.
 */
public final class ServerRedirect implements Interceptor {
    public static final String SETTING = "pelmenex.server";

    public static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
        return builder.addInterceptor(new ServerRedirect());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read on every request, so setting or clearing the property takes effect on the next call
        // without rebuilding the client.
        String server = System.getProperty(SETTING);
        if (server == null || server.isEmpty()) {
            return chain.proceed(request);
        }
        // HttpUrl.get throws IllegalArgumentException when the value is not a valid http or https
        // URL. Example: a setting with scheme http and port 8080 turns an https request on port
        // 443 into an http request on port 8080, with the same path.
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
