// Stand-in for the Jieli Bluetooth connect SDK (no registry serves it): link options.
package com.jieli.bluetooth_connect.bean;

import java.util.UUID;

public class BluetoothOption {
    private int priority;
    private int mtu = 20;
    private boolean needChangeBleMtu;
    private boolean useMultiDevice = true;
    private final boolean useDeviceAuth = true;
    private final UUID bleServiceUUID = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    private final UUID bleNotificationUUID = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
    private final UUID sppUUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    public static BluetoothOption createDefaultOption() {
        return new BluetoothOption();
    }

    public BluetoothOption setPriority(int priority) { this.priority = priority; return this; }
    public BluetoothOption setMtu(int mtu) { this.mtu = mtu; return this; }
    public int getMtu() { return mtu; }
    public BluetoothOption setNeedChangeBleMtu(boolean need) { this.needChangeBleMtu = need; return this; }
    public boolean isNeedChangeBleMtu() { return needChangeBleMtu; }
    public BluetoothOption setUseMultiDevice(boolean use) { this.useMultiDevice = use; return this; }
    public boolean isUseDeviceAuth() { return useDeviceAuth; }
    public UUID getBleServiceUUID() { return bleServiceUUID; }
    public UUID getBleNotificationUUID() { return bleNotificationUUID; }
    public UUID getSppUUID() { return sppUUID; }
}
