/*
 * Lazily built singletons for the whole process. One OkHttpClient is shared by both Retrofit
 * instances, so they share its connection pool and timeouts. Every getter is synchronized on the
 * class, so even concurrent first calls build each object only once.
 */
package com.pelmenex.my_module.network;

import com.pelmenex.lib_common.network.ServerRedirect;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The my-module's HTTP clients (sent to the server that ServerRedirect names, when it is set).
 */
public class MyRetrofitClient {
    public static final String API_URL = "https://api.vendor.example/";
    private static OkHttpClient commonClient;
    private static Retrofit apiRetrofit;

    public static synchronized OkHttpClient getCommonHttpClient() {
        if (commonClient == null) {
            // Uses 30 s to connect and 60 s for each read and write; ServerRedirect.apply receives
            // the builder before build.
            commonClient = ServerRedirect.apply(new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)).build();
        }
        return commonClient;
    }

    public static synchronized Retrofit getAPIRetrofit() {
        if (apiRetrofit == null) {
            // The RxJava2 adapter lets UserService methods return Observable; without it, only
            // Call return types would work.
            apiRetrofit = new Retrofit.Builder().baseUrl(API_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getCommonHttpClient()).build();
        }
        return apiRetrofit;
    }

    private static Retrofit feedbackRetrofit;

    /** The feedback service (questions, answers, shop url). */
    public static synchronized Retrofit getFeedbackAPIRetrofit() {
        if (feedbackRetrofit == null) {
            // Built without an Rx adapter, so services made from it can return only Call, as
            // FeedbackService does.
            feedbackRetrofit = new Retrofit.Builder().baseUrl(API_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getCommonHttpClient()).build();
        }
        return feedbackRetrofit;
    }
}
