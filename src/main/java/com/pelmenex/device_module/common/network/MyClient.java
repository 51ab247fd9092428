/*
 * Runs the device API's calls asynchronously and delivers each answer to the one MyCallback held
 * for the client's life. Each request method builds its Call from DeviceApi and passes it to
 * enqueue or enqueueOnMain. Both turn a missing body into an IOException naming the HTTP code and
 * hand transport failures to onFail. enqueueOnMain also posts delivery to the main looper.
 * downloadFile writes the file first and reports to the callback it is given, not the shared one.
 */
package com.pelmenex.device_module.common.network;

import com.pelmenex.device_module.common.network.callback.MyCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The requests of the device module; each answer goes to the callback the client was made with.
 */
public class MyClient {
    private final DeviceApi api;
    /**
     * Shared by every request of this client. It is null when getMyClient made the client, and
     * then the answers of enqueued calls are dropped.
     */
    private final MyCallback callback;

    MyClient(DeviceApi api, MyCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    public void uploadSnCode(String json) {
        // The string is sent as given, labelled as UTF-8 JSON.
        enqueue(api.uploadSnCode(RequestBody.create(json, MediaType.get("application/json; charset=utf-8"))));
    }

    public void uploadBleLogFile(long uid, String account, File file) {
        MediaType text = MediaType.get("text/plain");
        // The file goes as form part "file" under its own name; uid and account go as plain-text
        // parts.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(file, MediaType.get("multipart/form-data")));
        enqueue(api.uploadBleLogFile(RequestBody.create(String.valueOf(uid), text),
                RequestBody.create(account == null ? "" : account, text), part));
    }

    public void checkFirmwareUpdate(com.pelmenex.device_module.common.network.data.req.FwUpdate fwUpdate) {
        enqueueOnMain(api.checkFirmwareUpdate(fwUpdate));
    }

    public void checkGoodixFirmwareUpdate(com.pelmenex.device_module.common.network.data.req.FwUpdate fwUpdate) {
        enqueueOnMain(api.checkGoodixFirmwareUpdate(fwUpdate));
    }

    public void checkCtpUpdate(com.pelmenex.device_module.common.network.data.req.CtpUpdate ctpUpdate) {
        enqueueOnMain(api.checkCtpUpdate(ctpUpdate));
    }

    public void uploadUpgradeRepo(com.pelmenex.device_module.common.network.data.req.Upgrade upgrade) {
        enqueueOnMain(api.uploadUpgradeRepo(upgrade));
    }

    public void DownLoadUpgradeRepo(long uid) {
        enqueueOnMain(api.downLoadUpgradeRepo(uid));
    }

    /** Saves {@code url} as dir/fileName; {@code back} gets the file or the failure. */
    public void downloadFile(String url, String dir, String fileName, MyCallback<Object> back) {
        api.downloadFile(url).enqueue(new Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                File file = new File(dir, fileName);
                try {
                    // Retrofit leaves the body null for a non-2xx answer, so a 404 fails as "HTTP
                    // 404".
                    if (response.body() == null) throw new IOException("HTTP " + response.code());
                    // Creates missing folders so the write can succeed in a new directory.
                    file.getParentFile().mkdirs();
                    // Reads the whole body into memory and writes it, replacing any file of that
                    // name.
                    java.nio.file.Files.write(file.toPath(), response.body().bytes());
                } catch (IOException e) {
                    main().post(() -> back.onFail(e));
                    // Returns here so back gets exactly one call, either onFail or onSuccess.
                    return;
                }
                main().post(() -> back.onSuccess(file));
            }

            @Override
            public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                main().post(() -> back.onFail(t));
            }
        });
    }

    private static android.os.Handler main() {
        // Each call makes a new handler on the main looper, so a posted runnable runs on the main
        // thread.
        return new android.os.Handler(android.os.Looper.getMainLooper());
    }

    /** As enqueue, with the answer handed to the callback on the main thread (the firmware screens show it). */
    @SuppressWarnings("unchecked")
    private <T> void enqueueOnMain(Call<T> call) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                main().post(() -> {
                    // Checked inside the posted runnable, so a client without a callback drops the
                    // answer.
                    if (callback == null) return;
                    if (response.body() != null) {
                        callback.onSuccess(response.body());
                    } else {
                        // Follows the same rule as enqueue: a missing body means failure, with the
                        // HTTP code in the message.
                        callback.onFail(new IOException("HTTP " + response.code()));
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                main().post(() -> {
                    if (callback != null) callback.onFail(t);
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void enqueue(Call<T> call) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Delivers on the thread Retrofit calls back on, without an extra post.
                if (callback == null) return;
                if (response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFail(new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callback != null) callback.onFail(t);
            }
        });
    }
}
