// Stand-in for the Jieli RCSP watch SDK (no registry serves it): events the watch reports.
package com.jieli.jl_rcsp.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;

public abstract class OnRcspEventListener {
    /** One health record as the watch sent it (type, date, check code, body). */
    public void onHealthDataChange(BluetoothDevice device, byte[] data) {}
}
