// Stand-in for the Jieli OTA SDK (no registry serves it): link events of the upgrade link.
package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

public interface BtEventCallback {
    /** status 1 connected, 0 not. */
    default void onConnection(BluetoothDevice device, int status) {}
}
