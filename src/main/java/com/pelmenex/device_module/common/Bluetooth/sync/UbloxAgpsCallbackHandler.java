/*
 * Runs a one- or two-stage download of assisted GPS files through the shared DownloadServiceBiz
 * singleton and turns its callbacks into one 0–100 progress scale for a listener.
 * startDownloadAgps stores both URLs, then starts with the offline file when isD3315 is true,
 * otherwise with the online file. After the offline stage succeeds, onSuccess chains the online
 * stage if an online URL was given. downloadType records the running stage, which drives both the
 * progress mapping and the type reported on failure.
 */
package com.pelmenex.device_module.common.Bluetooth.sync;

import android.text.TextUtils;

import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.CallbackHandler;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.DownloadServiceBiz;
import com.pelmenex.lib_common.utils.PathUtils;

public class UbloxAgpsCallbackHandler extends CallbackHandler {


    private String downOfflineUrl = "";
    private String downOnlineUrl = "";


    private static final int type_offline = 1;
    private static final int type_online = 2;

    private int downloadType = type_offline;
    /**
     * Share of the bar the offline stage fills; the online stage starts at this value.
     */
    private int addProgress = 90;

    private DownloadApgsLister apgsLister;
    /**
     * Last percentage sent, so repeated equal values are not reported again.
     */
    private int lastProgress;

    public UbloxAgpsCallbackHandler(DownloadApgsLister apgsLister) {
        this.apgsLister = apgsLister;
    }


    public DownloadApgsLister getApgsLister() {
        return apgsLister;
    }

    public void setApgsLister(DownloadApgsLister lister) {
        this.apgsLister = lister;
    }

    public interface DownloadApgsLister {
        public void downloadAgpsProgress(int percent);

        public void downloadAgpsFail(int type, String message);

        public void downloadAgpsAllSuccess();
    }

    @Override
    public void onLoading(long current, long total) {
        super.onLoading(current, total);
        int progress = 0;
        // Example: 450 of 1000 bytes gives 0.45*90 = 40 offline, or 4+90 = 94 online.
        float fraction = (float) current / total;
        // offline file fills the first part of the bar, online file the remaining 10
        if (downloadType == type_offline) {
            progress = (int) (fraction * addProgress);
        } else {
            progress = (int) (fraction * 10) + addProgress;
        }
        if (apgsLister != null && lastProgress != progress) {
            lastProgress = progress;
            apgsLister.downloadAgpsProgress(progress);
        }
    }


    @Override
    public void onSuccess() {
        super.onSuccess();
        // Only the offline stage with a non-empty online URL chains; every other success ends the
        // whole job.
        if (downloadType == type_offline && !TextUtils.isEmpty(downOnlineUrl)) {
            downloadEpoOnline();
        } else {
            if (apgsLister != null)
                apgsLister.downloadAgpsAllSuccess();
        }
    }

    @Override
    public void onFailure(String error, int errorNo) {
        super.onFailure(error, errorNo);
        // The type (1 offline, 2 online) tells the listener which stage failed.
        if (apgsLister != null)
            apgsLister.downloadAgpsFail(downloadType, error);
    }

    private void downloadEpoOffline() {
        downloadType = type_offline;
        String offline;
        // The saved file name depends on whether an online URL exists; getOfflineFilePath applies
        // the same rule.
        if (TextUtils.isEmpty(downOnlineUrl)) {
            offline = "d3315.epo";
        } else {
            offline = "offline.ubx";
        }
        // The handler is set before each download so the singleton's callbacks return to this
        // instance.
        DownloadServiceBiz.getInstance().setmHandler(this);
        DownloadServiceBiz.getInstance().downloadFirmware(downOfflineUrl, offline);
    }

    private void downloadEpoOnline() {
        downloadType = type_online;
        DownloadServiceBiz.getInstance().setmHandler(this);
        DownloadServiceBiz.getInstance().downloadFirmware(downOnlineUrl, "online.ubx");
    }

    public void startDownloadAgps(String offline, String online, boolean isD3315) {
        this.downOfflineUrl = offline;
        this.downOnlineUrl = online;

        if (isD3315) {
            downloadEpoOffline();
        } else {
            downloadEpoOnline();
        }
    }

    public String getOfflineFilePath() {
        String offline;
        if (TextUtils.isEmpty(downOnlineUrl)) {
            offline = PathUtils.Companion.getExternalRootPath() + "/Zeroner/zeroner/d3315.epo";
        } else {
            offline = PathUtils.Companion.getExternalRootPath() + "/Zeroner/zeroner/offline.ubx";
        }
        return offline;
    }

    public String getOnlineFilePath() {
        return PathUtils.Companion.getExternalRootPath() + "/Zeroner/zeroner/online.ubx";
    }

}
