/*
 * Base class with an empty body for every link event, so a subclass overrides only the events it
 * needs. JLBtEventCbManager calls the same-named method on every listener it holds.
 */
package com.pelmenex.ble_module.jieli_ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth_connect.bean.ErrorInfo;

/**
 * Link events that JLBluetoothHelper hands on; override the ones wanted.
 */
public abstract class JLBluetoothEventListener {
    public void onAdapterStatus(boolean bEnabled) {
    }

    public void onBtDiscoveryStatus(boolean bStart, boolean bEnabled) {
    }

    /** status: 0 disconnected, 1 connecting, 2 connected. */
    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
    }

    public void onBleMtuChange(BluetoothGatt gatt, int mtu, int status) {
    }

    public void onReceiveData(BluetoothDevice device, byte[] data) {
    }

    public void onError(ErrorInfo errorInfo) {
    }
}
