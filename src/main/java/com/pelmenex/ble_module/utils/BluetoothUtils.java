/*
 * One static helper that removes a device's system bond by calling BluetoothDevice's removeBond
 * through reflection.
 */
package com.pelmenex.ble_module.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * System Bluetooth helpers.
 */
public class BluetoothUtils {

    /** Removes the system bond of the device at this address; false if there is none. */
    public static boolean unBondedDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // An invalid address returns before getRemoteDevice, which throws on one.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) return false;
        BluetoothDevice device = adapter.getRemoteDevice(address);
        if (device.getBondState() == BluetoothDevice.BOND_NONE) return false;
        try {
            return (Boolean) device.getClass().getMethod("removeBond").invoke(device);
        } catch (Exception e) {
            return false;
        }
    }
}
