// Stand-in for the Jieli Bluetooth connect SDK (no registry serves it): link events.
package com.jieli.bluetooth_connect.interfaces.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import java.util.UUID;

public abstract class BluetoothEventCallback {
    public void onAdapterStatus(boolean bEnabled, boolean bOnOff) {}
    public void onDiscoveryStatus(boolean bStart, boolean bEnabled) {}
    /** status: 0 disconnected, 1 connecting, 2 connected. */
    public void onConnection(BluetoothDevice device, int status) {}
    public void onSwitchConnectedDevice(BluetoothDevice device) {}
    public void onDiscovery(BluetoothDevice device, BleScanMessage bleMessage) {}
    public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {}
    public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data) {}
    public void onSppDataNotification(BluetoothDevice device, UUID uuid, byte[] data) {}
    public void onShowDialog(BluetoothDevice device, BleScanMessage bleMessage) {}
    public void onError(ErrorInfo errorInfo) {}
}
