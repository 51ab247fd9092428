// Stand-in for the Jieli RCSP watch SDK (no registry serves it): the command link. Frames both ways
// are FE DC BA, op, length (2 bytes), payload, EF. A command the app sends is kept (getSentCommands)
// and sent as a frame; a sent one is answered at once through its callback, an unsent one fails.
// Frames from the watch: 0x03 start-up report, 0x19 find phone, 0xFF custom data, 0xA0 a health record.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.OnOperationCallback;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspEventListener;
import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.command.SearchDevCmd;
import com.jieli.jl_rcsp.model.command.custom.CustomCmd;
import com.jieli.jl_rcsp.model.device.DeviceInfo;
import com.jieli.jl_rcsp.model.parameter.CustomParam;
import com.jieli.jl_rcsp.model.parameter.SearchDevParam;
import com.jieli.jl_rcsp.model.response.CustomResponse;
import com.jieli.jl_rcsp.tool.DeviceStatusManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class RcspOpImpl {
    public static final int OP_TARGET_INFO = 0x03, OP_SEARCH_DEV = 0x19, OP_CUSTOM = 0xFF, OP_HEALTH_DATA = 0xA0, OP_COMMAND = 0x20;
    protected static boolean sUseNewDataHandler;

    private final List<OnRcspCallback> rcspCallbacks = new CopyOnWriteArrayList<>();
    private final List<OnRcspEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final List<Object> sentCommands = new CopyOnWriteArrayList<>();

    public abstract BluetoothDevice getConnectedDevice();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public BluetoothDevice getTargetDevice() { return getConnectedDevice(); }

    public DeviceInfo getDeviceInfo() { return getDeviceInfo(getConnectedDevice()); }

    public DeviceInfo getDeviceInfo(BluetoothDevice device) { return DeviceStatusManager.getInstance().getDeviceInfo(device); }

    public void registerOnRcspCallback(OnRcspCallback callback) { if (!rcspCallbacks.contains(callback)) rcspCallbacks.add(callback); }

    public void unregisterOnRcspCallback(OnRcspCallback callback) { rcspCallbacks.remove(callback); }

    public void registerOnRcspEventListener(OnRcspEventListener listener) { if (!eventListeners.contains(listener)) eventListeners.add(listener); }

    /** Commands that reached the watch, oldest first. */
    public List<Object> getSentCommands() { return new ArrayList<>(sentCommands); }

    public static byte[] frame(int op, byte[] payload) {
        byte[] f = new byte[payload.length + 7];
        f[0] = (byte) 0xFE; f[1] = (byte) 0xDC; f[2] = (byte) 0xBA; f[3] = (byte) op;
        f[4] = (byte) (payload.length >> 8); f[5] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 6, payload.length);
        f[f.length - 1] = (byte) 0xEF;
        return f;
    }

    /** Sends the command to the device; true once the watch has it. */
    public boolean sendCommand(BluetoothDevice device, Object cmd) {
        // In this stub every command goes out as the same empty-payload frame, so cmd itself never
        // reaches the device and is only recorded in sentCommands, whereas the SDK encodes the
        // command into the packet it sends.
        if (device == null || !sendDataToDevice(device, frame(OP_COMMAND, new byte[0]))) return false;
        sentCommands.add(cmd);
        return true;
    }

    protected static void answer(boolean sent, OnOperationCallback<Boolean> callback) {
        if (callback == null) return;
        if (sent) callback.onSuccess(true); else callback.onFailed(notConnected());
    }

    protected static <T> void answer(boolean sent, T result, OnWatchOpCallback<T> callback) {
        if (callback == null) return;
        if (sent) callback.onSuccess(result); else callback.onFailed(notConnected());
    }

    protected static BaseError notConnected() { return new BaseError(4097, "Device is not connected"); }

    /** 1 connected: asks the watch for its start-up report. 0: forgets the watch's state. */
    public void notifyBtDeviceConnection(BluetoothDevice device, int status) {
        if (status == 1) sendCommand(device, "targetInfo");
        else if (status == 0) DeviceStatusManager.getInstance().remove(device);
    }

    @SuppressWarnings("unchecked")
    public void sendRcspCommand(BluetoothDevice device, CommandBase cmd, RcspCommandCallback callback) {
        boolean sent = sendCommand(device, cmd);
        if (callback == null) return;
        if (!sent) { callback.onErrCode(device, notConnected()); return; }
        // This stub answers at once with status 0, plus an empty response for a custom command, as
        // soon as the write succeeds, without waiting for a reply from the device, whereas the SDK
        // calls onCommandResponse only once the device's response arrives.
        cmd.setStatus(0);
        if (cmd instanceof CustomCmd) ((CustomCmd) cmd).setResponse(new CustomResponse(new byte[0]));
        callback.onCommandResponse(device, cmd);
    }

    public void sendCommandResponse(BluetoothDevice device, CommandBase cmd, RcspCommandCallback callback) {
        sendCommand(device, cmd);
    }

    public void notifyReceiveDeviceData(BluetoothDevice device, byte[] data) {
        if (data == null || data.length < 7 || data[0] != (byte) 0xFE || data[1] != (byte) 0xDC || data[2] != (byte) 0xBA) return;
        int len = ((data[4] & 0xff) << 8) | (data[5] & 0xff);
        if (data.length < len + 7) return;
        byte[] payload = Arrays.copyOfRange(data, 6, 6 + len);
        switch (data[3] & 0xff) {
            case OP_TARGET_INFO:
                DeviceInfo info = new DeviceInfo(payload);
                DeviceStatusManager.getInstance().put(device, info);
                onTargetInfo(device, info);
                break;
            case OP_SEARCH_DEV:
                dispatch(device, new SearchDevCmd(new SearchDevParam(len > 0 ? payload[0] : 0, len > 1 ? payload[1] & 0xff : 0)));
                break;
            case OP_CUSTOM:
                dispatch(device, new CustomCmd(new CustomParam(payload)));
                break;
            case OP_HEALTH_DATA:
                for (OnRcspEventListener l : eventListeners) l.onHealthDataChange(device, payload);
                break;
            default:
                break;
        }
    }

    protected void onTargetInfo(BluetoothDevice device, DeviceInfo info) {}

    private void dispatch(BluetoothDevice device, CommandBase cmd) {
        for (OnRcspCallback c : rcspCallbacks) c.onRcspCommand(device, cmd);
    }

    public void release() {
        rcspCallbacks.clear();
        eventListeners.clear();
    }
}
