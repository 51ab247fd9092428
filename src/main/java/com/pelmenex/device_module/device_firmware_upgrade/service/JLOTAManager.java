/*
 * Adapts the watch link's connection events for OTA code: a listener added to JLBluetoothHelper in
 * the constructor passes each event to every registered BtEventCallback. The two queries read the
 * upgrade flag and the connected device straight from the link singletons. This class keeps no
 * state of its own apart from the callback list.
 */
package com.pelmenex.device_module.device_firmware_upgrade.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.pelmenex.ble_module.jieli_ble.JLBluetoothEventListener;
import com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper;
import com.pelmenex.ble_module.jieli_ble.JLWatchManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Jieli upgrade link: hands the watch link's connection events to the registered OTA
 * callbacks (status 1 connected, 0 not), and tells what the link already knows.
 */
public class JLOTAManager {
    /**
     * Copy-on-write, so a callback can be registered while an event is being delivered. The same
     * callback added twice is called twice.
     */
    private final List<BtEventCallback> callbacks = new CopyOnWriteArrayList<>();

    public JLOTAManager(Context context) {
        JLBluetoothHelper.getInstance().addBluetoothEventListener(new JLBluetoothEventListener() {
            @Override
            public void onConnection(BluetoothDevice device, int status) {
                for (BtEventCallback callback : callbacks) {
                    // Only link status 2 becomes 1; every other status, such as 0 or 1, is passed
                    // on as 0.
                    callback.onConnection(device, status == 2 ? 1 : 0);
                }
            }
        });
    }

    public void registerBluetoothCallback(BtEventCallback callback) {
        callbacks.add(callback);
    }

    /** Whether the watch is in its upgrade. */
    public boolean isOTA() {
        return JLWatchManager.getInstance().isUpgrade();
    }

    /** The watch the link has up (and authorised), or null. */
    public BluetoothDevice getConnectedDevice() {
        return JLBluetoothHelper.getInstance().isConnectedDevice() ? JLBluetoothHelper.getInstance().getConnectedBtDevice() : null;
    }
}
