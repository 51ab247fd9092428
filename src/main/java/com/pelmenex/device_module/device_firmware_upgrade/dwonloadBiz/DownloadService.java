/*
 * Creates the low-importance channel when the platform has channels and calls startForeground
 * before any other work. It then starts the download through the DownloadServiceBiz singleton. The
 * Runnable it passes runs on the main thread after the result has been posted. That Runnable
 * removes the notification and calls stopSelf(startId), which stops the service only when no newer
 * start command has arrived since.
 */
package com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.pelmenex.device_module.R;

/**
 * Runs a firmware download in the background: the intent's "path" (the URL) is saved as
 * "fileName", reported to {@link DownloadServiceBiz}'s handler. Started with startForegroundService,
 * it goes to the foreground with a notification at once; once the download has ended (done or
 * failed), it leaves the foreground and stops.
 */
public class DownloadService extends Service {
    private static final String CHANNEL = "firmware_download";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String title = getString(R.string.device_module_setting_firmware_upgrade);
        // Channels exist only from API 26. Creating a channel with an existing id does not add a
        // second one, so every start command can repeat this call.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(title).build());
        if (intent != null) {
            DownloadServiceBiz.getInstance().downloadFirmware(intent.getStringExtra("path"), intent.getStringExtra("fileName"), () -> {
                stopForeground(true);
                stopSelf(startId);
            });
        }
        // Not sticky: if the process is killed, the system does not restart the service, so an
        // interrupted download is not resumed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
