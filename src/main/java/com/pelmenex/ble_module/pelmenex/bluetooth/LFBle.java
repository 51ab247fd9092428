/*
 * Relays the scale SDK's callbacks as broadcasts inside the app. searchDevice passes this object
 * to the SDK as its listener, and each callback becomes an intent sent through the application's
 * LocalBroadcastManager. ACTION_CONNECT carries a boolean and the device model, ACTION_PROGRESS
 * the live weight in kg as a double, and ACTION_WEIGHT a serialized LFWeightData once the reading
 * locks. Receivers must register with LocalBroadcastManager, not the system, to get these intents.
 */
package com.pelmenex.ble_module.pelmenex.bluetooth;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelmenex.ble_module.pelmenex.bean.LFWeightData;
import com.peng.ppscalelibrary.BleManager.Manager.BleManager;
import com.peng.ppscalelibrary.BleManager.Model.BleDeviceModel;

/**
 * The link to the body scale: searches through the scale SDK and hands what the scale reports
 * on as local broadcasts (connection, live weight, locked weighing).
 */
public class LFBle implements BleManager.ScaleListener {
    public static final String ACTION_CONNECT = "com.pelmenex.lf.ACTION_CONNECT";
    public static final String ACTION_PROGRESS = "com.pelmenex.lf.ACTION_PROGRESS";
    public static final String ACTION_WEIGHT = "com.pelmenex.lf.ACTION_WEIGHT";
    public static final String EXTRA_CONNECTED = "connected";
    public static final String EXTRA_DEVICE = "device";
    public static final String EXTRA_WEIGHT = "weight";

    private static LFBle instance;
    private final Context context;

    private LFBle(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LFBle getInstance(Context context) {
        // The instance is rebuilt when a different application context is passed, so broadcasts
        // always go through the current app's manager. Later calls with the same context keep the
        // existing instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LFBle(context);
        }
        return instance;
    }

    public static synchronized LFBle getInstance() {
        if (instance == null) {
            // Without a context, the application from utilcode's Utils.getApp() is used.
            instance = new LFBle(com.blankj.utilcode.util.Utils.getApp());
        }
        return instance;
    }

    public void searchDevice(int mode) {
        BleManager.getInstance().searchDevice(mode, this);
    }

    public void stopSearchDevice(boolean disconnect) {
        BleManager.getInstance().stopSearch();
    }

    @Override
    public void onConnectState(boolean connected, BleDeviceModel device) {
        send(new Intent(ACTION_CONNECT).putExtra(EXTRA_CONNECTED, connected).putExtra(EXTRA_DEVICE, device));
    }

    @Override
    public void onProgress(double kg) {
        send(new Intent(ACTION_PROGRESS).putExtra(EXTRA_WEIGHT, kg));
    }

    @Override
    public void onLocked(double kg, int type, BleDeviceModel device) {
        // device must not be null here, because its MAC is read. The timestamp is taken when the
        // locked reading arrives.
        LFWeightData data = new LFWeightData(kg, type, device.getDeviceMac(), System.currentTimeMillis());
        send(new Intent(ACTION_WEIGHT).putExtra(EXTRA_WEIGHT, data));
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
