// Stand-in for the Jieli RCSP watch SDK (no registry serves it): health settings and records.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.OnOperationCallback;
import com.jieli.jl_rcsp.model.HealthDataQuery;
import com.jieli.jl_rcsp.model.device.DeviceInfo;
import com.jieli.jl_rcsp.model.device.health.IHealthSettingToAttr;

import java.util.ArrayList;

public class HealthOpImpl {
    private final RcspOpImpl rcspOp;

    public HealthOpImpl(RcspOpImpl rcspOp) { this.rcspOp = rcspOp; }

    public RcspOpImpl getRcspOp() { return rcspOp; }

    public void readHealthSettings(BluetoothDevice device, int mask, OnOperationCallback<Boolean> callback) {
        boolean sent = rcspOp.sendCommand(device, "healthSettings " + mask);
        DeviceInfo info = rcspOp.getDeviceInfo(device);
        if (sent && info != null && info.getHealthSettingInfo() == null) info.setHealthSettingInfo(new ArrayList<>());
        RcspOpImpl.answer(sent, callback);
    }

    public void configHealthSettings(BluetoothDevice device, IHealthSettingToAttr setting, OnOperationCallback<Boolean> callback) {
        RcspOpImpl.answer(rcspOp.sendCommand(device, setting), callback);
    }

    /** The watch answers with its records as 0xA0 frames. */
    public void readHealthData(BluetoothDevice device, HealthDataQuery query, OnOperationCallback<Boolean> callback) {
        RcspOpImpl.answer(rcspOp.sendCommand(device, query), callback);
    }
}
