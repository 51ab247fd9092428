// Stand-in for the Jieli RCSP watch SDK (no registry serves it): clock and alarms.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.OnOperationCallback;
import com.jieli.jl_rcsp.model.device.AlarmBean;

public class RTCOpImpl {
    private final RcspOpImpl rcspOp;

    public RTCOpImpl(RcspOpImpl rcspOp) { this.rcspOp = rcspOp; }

    /** Sends the phone's current time in milliseconds. */
    public void syncTime(BluetoothDevice device, OnOperationCallback<Boolean> callback) {
        RcspOpImpl.answer(rcspOp.sendCommand(device, System.currentTimeMillis()), callback);
    }

    public void readAlarmList(BluetoothDevice device, OnOperationCallback<Boolean> callback) {
        RcspOpImpl.answer(rcspOp.sendCommand(device, "alarms"), callback);
    }

    public void addOrModifyAlarm(BluetoothDevice device, AlarmBean alarm, OnOperationCallback<Boolean> callback) {
        RcspOpImpl.answer(rcspOp.sendCommand(device, alarm), callback);
    }

    public void deleteAlarm(BluetoothDevice device, AlarmBean alarm, OnOperationCallback<Boolean> callback) {
        RcspOpImpl.answer(rcspOp.sendCommand(device, alarm), callback);
    }
}
