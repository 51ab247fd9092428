/*
 * Adds only a serial number to FMdeviceInfo; BleNewService.watchInfo fills it (null for a Jieli
 * watch) and hands the object to DeviceUtils.saveDeviceInfo.
 */
package com.pelmenex.ble_module.proto.model;

import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo;

/**
 * What a watch reports of itself, as its Firmware_Information row keeps it (JSON): its model and
 * firmware version, and the serial number that a proto watch gives.
 */
public class ProtoBufHardwareInfo extends FMdeviceInfo {
    private String sn;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
