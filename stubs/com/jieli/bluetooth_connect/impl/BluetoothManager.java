// Stand-in for the Jieli Bluetooth connect SDK (no registry serves it): a link to a watch. Watches
// in reach are named with setWatchInRange; a connect to one is answered connected, to any other
// with a loss. Sent bytes are kept, receiveData hands a watch's bytes to the callbacks, and
// history is kept in the app's preferences. The watch answers the auth handshake itself.
package com.jieli.bluetooth_connect.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth_connect.bean.BluetoothOption;
import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.interfaces.IBluetoothOperation;
import com.jieli.bluetooth_connect.interfaces.callback.BluetoothEventCallback;
import com.jieli.bluetooth_connect.interfaces.callback.OnHistoryRecordCallback;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.jl_rcsp.impl.RcspAuth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothManager implements IBluetoothOperation {
    private static final Set<String> inRange = Collections.synchronizedSet(new HashSet<>());
    private static final String LAST = "last";

    private final BluetoothOption option;
    private final SharedPreferences history;
    private final List<BluetoothEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> profiles = new HashSet<>();
    private final List<byte[]> sentData = new CopyOnWriteArrayList<>();
    private BluetoothDevice connectedDevice;
    private BluetoothDevice connectingDevice;
    private int connectedWay;

    public BluetoothManager(Context context, BluetoothOption option) {
        this.option = option;
        this.history = context.getSharedPreferences("jl_bt_history", Context.MODE_PRIVATE);
    }

    /** Puts a watch in reach of the phone (or takes it away). */
    public static void setWatchInRange(String address, boolean reachable) {
        if (reachable) inRange.add(address); else inRange.remove(address);
    }

    /** Bytes the watch sends: they reach the callbacks on the link's channel. */
    public void receiveData(BluetoothDevice device, byte[] data) {
        if (!isConnectedDevice(device)) return;
        for (BluetoothEventCallback c : callbacks) {
            if (connectedWay == 1) c.onSppDataNotification(device, option.getSppUUID(), data);
            else c.onBleDataNotification(device, option.getBleServiceUUID(), option.getBleNotificationUUID(), data);
        }
    }

    /** Everything sent to the watch, in order. */
    public List<byte[]> getSentData() {
        return new ArrayList<>(sentData);
    }

    public BluetoothDevice getConnectingDevice() {
        return connectingDevice;
    }

    @Override public BluetoothOption getBluetoothOption() { return option; }
    @Override public void registerBluetoothCallback(BluetoothEventCallback callback) { callbacks.add(callback); }
    @Override public void unregisterBluetoothCallback(BluetoothEventCallback callback) { callbacks.remove(callback); }

    @Override
    public void fastConnect() {
        String last = history.getString(LAST, null);
        HistoryRecord record = last == null ? null : getHistoryRecord(last);
        if (record != null) connectHistoryRecord(record, null);
    }

    @Override
    public boolean connectBtDevice(BluetoothDevice device, int way) {
        if (device == null) return false;
        if (isConnectedDevice(device)) return true;
        connectingDevice = device;
        for (BluetoothEventCallback c : callbacks) c.onConnection(device, 1);
        handler.post(() -> {
            connectingDevice = null;
            // The link comes up only if the address is in the static in-reach set. That is decided
            // on a later main-loop turn with no radio contact, whereas the SDK connects through
            // the phone's Bluetooth stack.
            if (inRange.contains(device.getAddress())) {
                connectedDevice = device;
                connectedWay = way;
                saveHistory(device, way);
                for (BluetoothEventCallback c : callbacks) c.onConnection(device, 2);
            } else {
                for (BluetoothEventCallback c : callbacks) c.onConnection(device, 0);
            }
        });
        return true;
    }

    @Override
    public void connectHistoryRecord(HistoryRecord record, OnHistoryRecordCallback callback) {
        BluetoothDevice device = BluetoothUtil.getRemoteDevice(record.getAddress());
        boolean started = connectBtDevice(device, record.getConnectType());
        if (callback != null) {
            if (started) callback.onSuccess(record); else callback.onFailed(1, "no device");
        }
    }

    @Override public boolean isConnectedDevice(BluetoothDevice device) { return BluetoothUtil.deviceEquals(connectedDevice, device); }
    @Override public boolean isConnectedSppDevice(BluetoothDevice device) { return isConnectedDevice(device) && connectedWay == 1; }
    @Override public BluetoothDevice getConnectedDevice() { return connectedDevice; }
    @Override public BluetoothGatt getDeviceGatt(BluetoothDevice device) { return null; }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        if (data == null || !isConnectedDevice(device)) return false;
        sentData.add(data.clone());
        // The watch answers the auth challenge (0x00 and 16 bytes) by itself.
        if (data.length == 17 && data[0] == 0x00) handler.post(() -> receiveData(device, RcspAuth.answerOf(data)));
        return true;
    }

    @Override
    public boolean requestBleMtu(BluetoothDevice device, int mtu) {
        if (!isConnectedDevice(device) || connectedWay != 0) return false;
        handler.post(() -> {
            for (BluetoothEventCallback c : callbacks) c.onBleDataBlockChanged(device, mtu, BluetoothGatt.GATT_SUCCESS);
        });
        return true;
    }

    @Override
    public void disconnectBtDevice(BluetoothDevice device) {
        if (!isConnectedDevice(device)) return;
        connectedDevice = null;
        for (BluetoothEventCallback c : callbacks) c.onConnection(device, 0);
    }

    @Override
    public void disconnectSPPDevice(BluetoothDevice device) {
        if (isConnectedSppDevice(device)) disconnectBtDevice(device);
    }

    @Override public void disconnectByProfiles(BluetoothDevice device) { if (device != null) profiles.remove(device.getAddress()); }
    @Override public int isConnectedByProfile(BluetoothDevice device) { return device != null && profiles.contains(device.getAddress()) ? 2 : 0; }

    @Override
    public boolean startConnectByBreProfiles(BluetoothDevice device) {
        if (device == null || !inRange.contains(device.getAddress())) return false;
        profiles.add(device.getAddress());
        return true;
    }

    @Override
    public String getMappedDeviceAddress(String address) {
        HistoryRecord record = getHistoryRecord(address);
        return record == null ? null : record.getMappedAddress();
    }

    @Override
    public HistoryRecord getHistoryRecord(String address) {
        String value = address == null ? null : history.getString(address, null);
        if (value == null) return null;
        String[] p = value.split("\\|", -1);
        return new HistoryRecord(p[0], address, p[1], Integer.parseInt(p[2]));
    }

    @Override
    public void removeHistoryRecord(String address, OnHistoryRecordCallback callback) {
        HistoryRecord record = getHistoryRecord(address);
        if (record != null) history.edit().remove(address).apply();
        if (callback == null) return;
        if (record != null) callback.onSuccess(record); else callback.onFailed(1, "no record");
    }

    @Override public void clearHistoryRecords() { history.edit().clear().apply(); }

    @Override
    public void destroy() {
        callbacks.clear();
        handler.removeCallbacksAndMessages(null);
        connectedDevice = null;
    }

    private void saveHistory(BluetoothDevice device, int way) {
        String name = device.getName() == null ? "" : device.getName();
        history.edit().putString(device.getAddress(), name + "|" + device.getAddress() + "|" + way)
                .putString(LAST, device.getAddress()).apply();
    }

}
