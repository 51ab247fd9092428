/*
 * Each download runs on a new thread with an OkHttp client prepared by ServerRedirect, and the
 * body is streamed into the file in 8 KB chunks. Results go back through the CallbackHandler that
 * was held when the download began. It gets progress after every chunk, then either success or
 * failure, all posted to the main thread. An optional Runnable is posted last in every outcome, so
 * callers such as DownloadService can end their own work.
 */
package com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz;

import android.os.Handler;
import android.os.Looper;

import com.pelmenex.lib_common.network.ServerRedirect;
import com.pelmenex.lib_common.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into the app's Zeroner/zeroner folder and reports progress, success or failure
 * to the handler set last.
 */
public class DownloadServiceBiz {
    private static volatile DownloadServiceBiz instance;
    /**
     * Read once at the start of each download, so replacing it later affects only downloads
     * started afterwards.
     */
    private CallbackHandler mHandler;

    public static DownloadServiceBiz getInstance() {
        if (instance == null) {
            synchronized (DownloadServiceBiz.class) {
                if (instance == null) instance = new DownloadServiceBiz();
            }
        }
        return instance;
    }

    public void setmHandler(CallbackHandler handler) {
        mHandler = handler;
    }

    /** Saves {@code url} as Zeroner/zeroner/{@code fileName}, on a background thread. */
    public void downloadFirmware(final String url, final String fileName) {
        downloadFirmware(url, fileName, null);
    }

    /** As above; {@code ended} then runs on the main thread, after the result is reported. */
    public void downloadFirmware(final String url, final String fileName, final Runnable ended) {
        // Captured here so that a handler set while this download runs neither receives its events
        // nor takes them away from this one.
        final CallbackHandler handler = mHandler;
        new Thread(() -> {
            File file = new File(PathUtils.Companion.getExternalRootPath() + "/Zeroner/zeroner/" + fileName);
            try {
                OkHttpClient client = ServerRedirect.apply(new OkHttpClient.Builder()).build();
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    // A non-2xx status or a missing body reports the status code as errorNo.
                    // Returning here skips onSuccess, but the finally block still runs.
                    if (!response.isSuccessful() || response.body() == null) {
                        fail(handler, "HTTP " + response.code(), response.code());
                        return;
                    }
                    long total = response.body().contentLength();
                    file.getParentFile().mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long current = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            final long done = current;
                            // OkHttp gives -1 when the length is unknown, and the total reported
                            // then equals the bytes read so far. For example, after three full
                            // 8192-byte reads, both values are 24576.
                            final long all = total > 0 ? total : current;
                            if (handler != null) handler.post(() -> handler.onLoading(done, all));
                        }
                    }
                }
                if (handler != null) handler.post(handler::onSuccess);
            } catch (Exception e) {
                // Any exception, including an IO error mid-stream, deletes the partial file and
                // reports errorNo -1 with the exception message. A message-less exception reports
                // "null".
                file.delete();
                fail(handler, String.valueOf(e.getMessage()), -1);
            } finally {
                // Posted after the result to the same main looper, so it runs after onSuccess or
                // onFailure.
                if (ended != null) new Handler(Looper.getMainLooper()).post(ended);
            }
        }).start();
    }

    private void fail(CallbackHandler handler, String error, int errorNo) {
        if (handler != null) handler.post(() -> handler.onFailure(error, errorNo));
    }
}
