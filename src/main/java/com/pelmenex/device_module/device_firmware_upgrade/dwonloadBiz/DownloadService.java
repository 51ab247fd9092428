package com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs a firmware download in the background: the intent's "path" (the URL) is saved as
 * "fileName", reported to {@link DownloadServiceBiz}'s handler.
 */
public class DownloadService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            DownloadServiceBiz.getInstance().downloadFirmware(intent.getStringExtra("path"), intent.getStringExtra("fileName"));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
