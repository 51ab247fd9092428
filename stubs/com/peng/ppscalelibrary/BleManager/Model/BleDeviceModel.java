// Stand-in for the Lefu scale SDK (com.peng.ppscalelibrary.BleManager.Model.BleDeviceModel): a scale found over Bluetooth.
package com.peng.ppscalelibrary.BleManager.Model;

import java.io.Serializable;

public class BleDeviceModel implements Serializable {
    private final String deviceMac;
    private final String deviceName;

    public BleDeviceModel(String deviceMac, String deviceName) {
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
