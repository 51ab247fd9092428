/*
 * Keeps a list of JLBluetoothEventListener objects and relays each link event to all of them, in
 * the order they were added. Each on* method forwards to the listener method of the same name.
 * Listeners join with add, leave with remove, and destroy() drops them all.
 */
package com.pelmenex.ble_module.jieli_ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth_connect.bean.ErrorInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fans the link events out to every registered JLBluetoothEventListener.
 */
public class JLBtEventCbManager {
    /**
     * Copy-on-write, so a listener may add or remove listeners, itself included, from inside a
     * callback. Each loop runs over the list as it was when the loop began, and no
     * ConcurrentModificationException can occur.
     */
    private final List<JLBluetoothEventListener> listeners = new CopyOnWriteArrayList<>();

    public void addBluetoothEventListener(JLBluetoothEventListener listener) {
        // Null and duplicates are ignored, so a listener added twice is still called once per
        // event. Removing a listener that is not in the list does nothing.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeBluetoothEventListener(JLBluetoothEventListener listener) {
        listeners.remove(listener);
    }

    public void onAdapterStatus(boolean bEnabled) {
        for (JLBluetoothEventListener l : listeners) l.onAdapterStatus(bEnabled);
    }

    public void onBtDiscoveryStatus(boolean bStart, boolean bEnabled) {
        for (JLBluetoothEventListener l : listeners) l.onBtDiscoveryStatus(bStart, bEnabled);
    }

    public void onConnection(BluetoothDevice device, int status) {
        for (JLBluetoothEventListener l : listeners) l.onConnection(device, status);
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
        for (JLBluetoothEventListener l : listeners) l.onSwitchConnectedDevice(device);
    }

    public void onBleMtuChange(BluetoothGatt gatt, int mtu, int status) {
        for (JLBluetoothEventListener l : listeners) l.onBleMtuChange(gatt, mtu, status);
    }

    public void onReceiveData(BluetoothDevice device, byte[] data) {
        for (JLBluetoothEventListener l : listeners) l.onReceiveData(device, data);
    }

    public void onError(ErrorInfo errorInfo) {
        for (JLBluetoothEventListener l : listeners) l.onError(errorInfo);
    }

    public void destroy() {
        listeners.clear();
    }
}
