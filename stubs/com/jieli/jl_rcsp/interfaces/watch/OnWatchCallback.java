// Stand-in for the Jieli RCSP watch SDK (no registry serves it): watch state reports.
package com.jieli.jl_rcsp.interfaces.watch;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.model.device.BatteryInfo;

public abstract class OnWatchCallback extends OnRcspCallback {
    public void onRcspInit(BluetoothDevice device, boolean isOk) {}
    public void onMandatoryUpgrade(BluetoothDevice device) {}
    public void onResourceUpdateUnfinished(BluetoothDevice device) {}
    public void onWatchSystemInit(int code) {}
    public void onWatchSystemException(BluetoothDevice device, int code) {}
    public void onDevicePower(BluetoothDevice device, BatteryInfo info) {}
}
