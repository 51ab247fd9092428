/*
 * Builds the device API once, with its OkHttp client and Gson converter, and hands out MyClient
 * objects that all share it.
 */
package com.pelmenex.device_module.common.network;

import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.lib_common.network.ServerRedirect;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the device module's network clients: {@link #getClient(MyCallback)} gives a client whose
 * answers go to that callback.
 */
public class NetFactory {
    public static final String BASE_URL = "https://api.vendor.example/";
    private static volatile NetFactory instance;
    /**
     * Built in the constructor and passed to every client this factory makes.
     */
    private final DeviceApi api;

    private NetFactory() {
        // The builder goes through ServerRedirect.apply first; the timeouts are set on what it
        // returns.
        OkHttpClient client = ServerRedirect.apply(new OkHttpClient.Builder())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // Gson maps JSON keys to field names, so field names in the request and answer classes,
        // such as app_version, are the JSON keys.
        api = new Retrofit.Builder().baseUrl(BASE_URL).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(DeviceApi.class);
    }

    public static NetFactory getInstance() {
        if (instance == null) {
            synchronized (NetFactory.class) {
                if (instance == null) {
                    instance = new NetFactory();
                }
            }
        }
        return instance;
    }

    /** The device service itself, for calls made on the caller's thread. */
    public DeviceApi getApi() {
        return api;
    }

    /** A client for the calls that take their own callback (downloads). */
    public MyClient getMyClient() {
        // Enqueued calls on this client report nowhere; only downloadFile, which takes its own
        // callback, reports a result.
        return new MyClient(api, null);
    }

    public MyClient getClient(MyCallback callback) {
        // Each call makes a new client with its own callback, sharing the one API.
        return new MyClient(api, callback);
    }
}
