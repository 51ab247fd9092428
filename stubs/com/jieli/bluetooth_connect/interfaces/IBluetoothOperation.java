// Stand-in for the Jieli Bluetooth connect SDK (no registry serves it): the link operations.
package com.jieli.bluetooth_connect.interfaces;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth_connect.bean.BluetoothOption;
import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.interfaces.callback.BluetoothEventCallback;
import com.jieli.bluetooth_connect.interfaces.callback.OnHistoryRecordCallback;

public interface IBluetoothOperation {
    BluetoothOption getBluetoothOption();
    void registerBluetoothCallback(BluetoothEventCallback callback);
    void unregisterBluetoothCallback(BluetoothEventCallback callback);
    void fastConnect();
    boolean connectBtDevice(BluetoothDevice device, int way);
    void connectHistoryRecord(HistoryRecord record, OnHistoryRecordCallback callback);
    boolean isConnectedDevice(BluetoothDevice device);
    boolean isConnectedSppDevice(BluetoothDevice device);
    BluetoothDevice getConnectedDevice();
    BluetoothGatt getDeviceGatt(BluetoothDevice device);
    boolean sendDataToDevice(BluetoothDevice device, byte[] data);
    boolean requestBleMtu(BluetoothDevice device, int mtu);
    void disconnectBtDevice(BluetoothDevice device);
    void disconnectSPPDevice(BluetoothDevice device);
    void disconnectByProfiles(BluetoothDevice device);
    int isConnectedByProfile(BluetoothDevice device);
    boolean startConnectByBreProfiles(BluetoothDevice device);
    String getMappedDeviceAddress(String address);
    HistoryRecord getHistoryRecord(String address);
    void removeHistoryRecord(String address, OnHistoryRecordCallback callback);
    void clearHistoryRecords();
    void destroy();
}
