// Stand-in for the Jieli RCSP watch SDK (no registry serves it): commands the watch sends.
package com.jieli.jl_rcsp.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.base.CommandBase;

public abstract class OnRcspCallback {
    public void onRcspCommand(BluetoothDevice device, CommandBase cmd) {}
}
