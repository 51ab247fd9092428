// Stand-in for the Jieli RCSP watch SDK (no registry serves it): watch operations. The watch's
// files and contacts are kept here; a file is sent to it in 512-byte frames with progress.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.NotificationMsg;
import com.jieli.jl_rcsp.model.command.watch.PushInfoDataToDeviceCmd;
import com.jieli.jl_rcsp.model.device.BatteryInfo;
import com.jieli.jl_rcsp.model.device.DeviceInfo;
import com.jieli.jl_rcsp.task.contacts.DeviceContacts;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class WatchOpImpl extends RcspOpImpl {
    private final List<OnWatchCallback> watchCallbacks = new CopyOnWriteArrayList<>();
    private final Map<String, FatFile> files = new LinkedHashMap<>();
    private final List<DeviceContacts> contacts = new ArrayList<>();
    private FatFile current;
    private FatFile customBg;

    public WatchOpImpl(int flag) {}

    public void registerOnWatchCallback(OnWatchCallback callback) {
        watchCallbacks.add(callback);
        registerOnRcspCallback(callback);
    }

    public void unregisterOnWatchCallback(OnWatchCallback callback) {
        watchCallbacks.remove(callback);
        unregisterOnRcspCallback(callback);
    }

    @Override
    protected void onTargetInfo(BluetoothDevice device, DeviceInfo info) {
        for (OnWatchCallback c : watchCallbacks) {
            c.onRcspInit(device, true);
            c.onDevicePower(device, new BatteryInfo(info.getQuantity()));
            if (info.getUpgradeState() == 1) c.onMandatoryUpgrade(device);
            else if (info.getUpgradeState() == 2) c.onResourceUpdateUnfinished(device);
            else c.onWatchSystemInit(0);
        }
    }

    public void requestDevicePower(OnWatchOpCallback<Boolean> callback) { answer(sendCommand(getTargetDevice(), "power"), true, callback); }

    public void syncWeatherInfo(PushInfoDataToDeviceCmd.Weather weather, OnWatchOpCallback<Boolean> callback) {
        answer(sendCommand(getTargetDevice(), weather), true, callback);
    }

    public void pushMessageInfo(NotificationMsg msg, OnWatchOpCallback<Boolean> callback) {
        answer(sendCommand(getTargetDevice(), msg), true, callback);
    }

    public void getCurrentWatchInfo(OnWatchOpCallback<FatFile> callback) {
        answer(current != null && sendCommand(getTargetDevice(), "currentWatch"), current, callback);
    }

    public void listWatchList(OnWatchOpCallback<ArrayList<FatFile>> callback) {
        // In this stub the list comes from a local map that only createWatchFile fills and only
        // deleteWatchFile trims, not from the file list the SDK reads back from the watch.
        answer(sendCommand(getTargetDevice(), "listWatch"), new ArrayList<>(files.values()), callback);
    }

    public void deleteWatchFile(String path, OnFatFileProgressListener listener) {
        listener.onStart(path);
        boolean sent = sendCommand(getTargetDevice(), "delete " + path);
        if (sent) files.remove(path);
        listener.onStop(sent ? 0 : 1);
    }

    public void createWatchFile(String filePath, boolean isNoNeedCheck, OnFatFileProgressListener listener) {
        listener.onStart(filePath);
        byte[] bytes;
        try (FileInputStream in = new FileInputStream(filePath)) {
            bytes = new byte[(int) new File(filePath).length()];
            int off = 0;
            while (off < bytes.length) off += in.read(bytes, off, bytes.length - off);
        } catch (Exception e) {
            listener.onStop(2);
            return;
        }
        BluetoothDevice device = getTargetDevice();
        for (int off = 0; off < bytes.length || off == 0; off += 512) {
            byte[] part = Arrays.copyOfRange(bytes, off, Math.min(bytes.length, off + 512));
            if (device == null || !sendDataToDevice(device, frame(OP_COMMAND, part))) {
                listener.onStop(1);
                return;
            }
            listener.onProgress(Math.min(bytes.length, off + 512) * 100f / Math.max(1, bytes.length));
            if (bytes.length == 0) break;
        }
        String path = FatUtil.getFatFilePath(filePath);
        files.put(path, new FatFile(path, bytes.length));
        listener.onStop(0);
    }

    public void setCurrentWatchInfo(String fatPath, OnWatchOpCallback<FatFile> callback) {
        FatFile file = files.get(fatPath);
        boolean sent = file != null && sendCommand(getTargetDevice(), "current " + fatPath);
        if (sent) current = file;
        answer(sent, file, callback);
    }

    public void enableCustomWatchBg(String fatPath, OnWatchOpCallback<FatFile> callback) {
        FatFile file = files.get(fatPath);
        boolean sent = file != null && sendCommand(getTargetDevice(), "background " + fatPath);
        if (sent) customBg = file;
        answer(sent, file, callback);
    }

    /** The contacts the watch holds. */
    public List<DeviceContacts> getWatchContacts() { return new ArrayList<>(contacts); }

    public boolean writeWatchContacts(List<DeviceContacts> list) {
        if (!sendCommand(getTargetDevice(), new ArrayList<>(list))) return false;
        contacts.clear();
        contacts.addAll(list);
        return true;
    }

    @Override
    public void release() {
        super.release();
        watchCallbacks.clear();
    }
}
