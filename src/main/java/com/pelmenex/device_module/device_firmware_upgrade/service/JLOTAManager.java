package com.pelmenex.device_module.device_firmware_upgrade.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.pelmenex.ble_module.jieli_ble.JLBluetoothEventListener;
import com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Jieli upgrade link: hands the watch link's connection events to the registered OTA
 * callbacks (status 1 connected, 0 not).
 */
public class JLOTAManager {
    private final List<BtEventCallback> callbacks = new CopyOnWriteArrayList<>();
    /** Whether an upgrade is being written. */
    private boolean isOTA;

    public JLOTAManager(Context context) {
        JLBluetoothHelper.getInstance().addBluetoothEventListener(new JLBluetoothEventListener() {
            @Override
            public void onConnection(BluetoothDevice device, int status) {
                for (BtEventCallback callback : callbacks) {
                    callback.onConnection(device, status == 2 ? 1 : 0);
                }
            }
        });
    }

    public void registerBluetoothCallback(BtEventCallback callback) {
        callbacks.add(callback);
    }

    public boolean isOTA() {
        return isOTA;
    }
}
