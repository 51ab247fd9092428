/*
 * Runs the EPO step that comes before a connected watch's data sync, and guards it with a timer.
 * On connect, startSync asks the EPO updater to begin. If it begins, a timeout runnable is posted
 * on the main looper; otherwise the EPO part ends at once. beginSyncDataAfterEpo, the timeout and
 * a disconnect each remove that runnable and clear syncing, so the timer cannot fire after the EPO
 * part is over.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.mtk;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;

/**
 * The sync of an MTK watch: when one connects, its EPO is updated first (at most once a day),
 * then the data sync goes on. A watch that stops answering during the EPO write ends it after
 * {@link #EPO_TIMEOUT} ms.
 */
public class MtkBleSync implements BleNewService.BleCallback {
    static final long EPO_TIMEOUT = 60 * 1000;
    /**
     * Volatile, so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private static volatile MtkBleSync instance;

    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from startSync until the EPO part ends or the watch disconnects.
     */
    private boolean syncing;
    private final Runnable epoTimeOut = () -> {
        AwLog.e("EpoSyncLog", "epo timed out");
        beginSyncDataAfterEpo();
    };

    public static MtkBleSync getInstance() {
        if (instance == null) {
            synchronized (MtkBleSync.class) {
                if (instance == null) instance = new MtkBleSync();
            }
        }
        return instance;
    }

    public boolean isSyncing() {
        return syncing;
    }

    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }

    /** Starts the sync of the MTK watch just connected, EPO first. */
    public void startSync() {
        syncing = true;
        String lastDay = PrefUtil.getString(ContextUtil.app, "com.pelmenex.Firmware_Last_Epo_Time");
        // A true answer means an EPO write has begun and is put under the timer. False means there
        // is nothing to wait for.
        if (MtkEpoSync.getInstance().beginUpdateEpo(lastDay)) {
            handler.postDelayed(epoTimeOut, EPO_TIMEOUT);
        } else {
            beginSyncDataAfterEpo();
        }
    }

    public void removeEpoTimeOut() {
        handler.removeCallbacks(epoTimeOut);
    }

    /** The EPO part is over (written, failed or not needed): the data sync goes on. */
    public void beginSyncDataAfterEpo() {
        // Cancels the pending timeout so it cannot end the EPO part a second time. When the
        // timeout itself calls this, there is nothing left to remove.
        removeEpoTimeOut();
        syncing = false;
        AwLog.i("EpoSyncLog", "epo done, data sync continues");
    }

    @Override
    public void onConnected(BluetoothDevice device, int type) {
        if (BluetoothOperation.isMtk()) startSync();
    }

    @Override
    public void onDisconnected(String address, int type) {
        removeEpoTimeOut();
        // A lost link cancels the timer, so a stale timeout cannot end the EPO part of a later
        // connection.
        syncing = false;
    }

    @Override
    public void onDataArrive(int type, String json) {
    }
}
