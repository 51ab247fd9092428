/*
 * Binds itself to the main looper when constructed, so the Runnables that DownloadServiceBiz posts
 * to it run these callbacks on the UI thread. Each callback does nothing until a subclass
 * overrides it.
 */
package com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives the progress and result of a download that {@link DownloadServiceBiz} runs, on the main
 * thread. Subclasses override the callbacks they need.
 */
public class CallbackHandler extends Handler {

    public CallbackHandler() {
        super(Looper.getMainLooper());
    }

    public void onLoading(long current, long total) {
    }

    public void onSuccess() {
    }

    public void onFailure(String error, int errorNo) {
    }
}
