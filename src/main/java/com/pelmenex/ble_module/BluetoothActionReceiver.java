/*
 * A single receiver for the whole process forwards classic discovery results. register()
 * subscribes it to ACTION_FOUND broadcasts on the application context. onReceive() takes the
 * device out of each broadcast and passes it to whichever listener was set last. The registered
 * flag makes a repeated register or unregister do nothing.
 */
package com.pelmenex.ble_module;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Takes the system's classic discovery results and hands each found device to the scan listener.
 */
public class BluetoothActionReceiver extends BroadcastReceiver {

    public interface DeviceScanListener {
        void onDeviceScanBack(BluetoothDevice device);
    }

    private static volatile BluetoothActionReceiver instance;
    private DeviceScanListener deviceScanListener;
    private boolean registered;

    /**
     * Double-checked locking on the volatile field gives one instance even when threads race on
     * first use.
     */
    public static BluetoothActionReceiver getInstance() {
        if (instance == null) {
            synchronized (BluetoothActionReceiver.class) {
                if (instance == null) instance = new BluetoothActionReceiver();
            }
        }
        return instance;
    }

    public void setDeviceScanListener(DeviceScanListener listener) {
        deviceScanListener = listener;
    }

    public void register(Context context) {
        if (registered) return;
        registered = true;
        context.getApplicationContext().registerReceiver(this, new IntentFilter(BluetoothDevice.ACTION_FOUND));
    }

    public void unregister(Context context) {
        if (!registered) return;
        registered = false;
        // The application context is used both to register and to unregister, so the receiver can
        // be registered from one Activity and unregistered from another.
        context.getApplicationContext().unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) return;
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Results are dropped while no listener is set, and setting a new listener replaces the
        // old one.
        if (device != null && deviceScanListener != null) deviceScanListener.onDeviceScanBack(device);
    }
}
