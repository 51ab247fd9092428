/*
 * Keeps one OkHttpClient, one Gson and a main-thread Handler in a lazily created singleton; each
 * Client wraps one callback and sends its requests through them. Requests are enqueued on OkHttp's
 * threads. A response body is either written to a file or parsed by Gson with the caller's Type.
 * The outcome is posted to the main Handler as onSuccess or onFail, and a null callback just drops
 * it.
 */
package com.pelmenex.sport_module.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.lib_common.network.ServerRedirect;
import com.pelmenex.sport_module.net.callback.MyCallback;
import com.pelmenex.sport_module.net.response.UpSDFileCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

/**
 * The sport module's requests to the vendor's server: file downloads and uploads and the data of
 * the health screens. Each request tells its {@link MyCallback} on the main thread.
 */
public class NetFactory {
    public static final String BASE_URL = "https://api.vendor.example/";
    private static NetFactory instance;
    /**
     * The client is built once and shared by every Client, so all requests use its connection pool
     * and whatever settings ServerRedirect applies to the builder.
     */
    private final OkHttpClient client = ServerRedirect.apply(new OkHttpClient.Builder()).build();
    /** Entities go out with their own fields only, without the database's bookkeeping. */
    private final Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Only fields declared in DataSupport itself are skipped; fields of the entity and of
            // its other superclasses are still written.
            return f.getDeclaringClass() == DataSupport.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();
    /**
     * Every result is posted through this handler, so callbacks run on the main thread and may
     * touch views.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * synchronized makes the lazy creation happen once, even when threads call at the same time.
     */
    public static synchronized NetFactory getInstance() {
        if (instance == null) {
            instance = new NetFactory();
        }
        return instance;
    }

    /**
     * Each call makes a new Client bound to this callback; all clients share the factory's client,
     * gson and handler.
     */
    public Client getClient(MyCallback callback) {
        return new Client(callback);
    }

    /**
     * As an inner class, each Client reaches the factory's fields and holds only its own callback.
     */
    public class Client {
        private final MyCallback callback;

        Client(MyCallback callback) {
            this.callback = callback;
        }

        /** Saves the file at url as dir/fileName under the app's data folder; tells the saved File. */
        public void downAndSaveFile(String url, final String dir, final String fileName) {
            // A null or unparsable url fails at once, still posted to the main thread, and no
            // request is made.
            HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
            if (httpUrl == null) {
                fail(new IOException("no url: " + url));
                return;
            }
            client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // A non-2xx status is turned into an IOException so that it takes the same
                        // fail path as a network error.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // The base path and dir are joined as plain strings with no separator
                        // added; File adds the separator before fileName.
                        File target = new File(AppConfigUtil.getBaseSdPath() + dir, fileName);
                        // Creates any missing folders; an existing file with the same name is
                        // overwritten by the stream below.
                        target.getParentFile().mkdirs();
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            // Copies in 8 KiB chunks until read reports the end of the stream.
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        }
                        // Success is reported only after the try block has closed both streams, so
                        // the file is complete when the callback sees it.
                        succeed(target);
                    } catch (IOException e) {
                        fail(e);
                    } finally {
                        // Closing the response frees its connection for reuse on every path.
                        response.close();
                    }
                }
            });
        }

        /** Uploads an RRI file of a day; tells the server's {@link UpSDFileCode}. */
        public void uploadRriData(long uid, String date, String dataFrom, File file) {
            // Builds a multipart form with three text fields and the file as a zip part named
            // after the file itself.
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("uid", String.valueOf(uid))
                    .addFormDataPart("date", date)
                    .addFormDataPart("data_from", dataFrom)
                    .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get("application/zip")))
                    .build();
            // The answer is parsed into UpSDFileCode and handed to onSuccess as that object.
            send(new Request.Builder().url(BASE_URL + "sport/rri/upload").post(body).build(), UpSDFileCode.class);
        }

        /** Downloads the records of one kind ("temperature", "stress") of a day; tells a List of type. */
        public void downloadDay(String kind, long uid, String date, Type type) {
            // HttpUrl.get throws on a malformed URL, and the builder encodes the uid and date
            // query values; kind "stress" gives the path sport/stress/download.
            HttpUrl url = HttpUrl.get(BASE_URL + "sport/" + kind + "/download").newBuilder()
                    .addQueryParameter("uid", String.valueOf(uid)).addQueryParameter("date", date).build();
            // The caller's Type decides what Gson builds: a plain class gives that object, and a
            // generic list type gives a List.
            send(new Request.Builder().url(url).build(), type);
        }

        /** Uploads records of one kind ("temperature", "stress") as JSON; tells the answer's code. */
        public void uploadRecords(String kind, Object records) {
            // The records are serialized with the exclusion rule above, so DataSupport's own
            // fields are left out.
            RequestBody body = RequestBody.create(gson.toJson(records), MediaType.get("application/json"));
            send(new Request.Builder().url(BASE_URL + "sport/" + kind + "/upload").post(body).build(), UpSDFileCode.class);
        }

        /**
         * Shared by the three API calls: the whole body is read as one string and then parsed with
         * type.
         */
        private void send(Request request, final Type type) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        Object data = gson.fromJson(response.body().string(), type);
                        succeed(data);
                    } catch (Exception e) {
                        fail(e);
                    } finally {
                        response.close();
                    }
                }
            });
        }

        private void succeed(final Object data) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    // The null check runs on the main thread at delivery time, and a null callback
                    // silently drops the result.
                    if (callback != null) callback.onSuccess(data);
                }
            });
        }

        private void fail(final Throwable e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onFail(e);
                }
            });
        }
    }
}
