/*
 * Holds a watch's name and device address, which never change after construction. ProtoBle
 * connects by dev_addr and keys its GATT clients on it.
 */
package com.pelmenex.ble_module;

/**
 * A proto watch the app binds to: name and device address.
 */
public class WristBand {
    private String dev_name;
    private String dev_addr;

    public WristBand(String dev_name, String dev_addr) {
        this.dev_name = dev_name;
        this.dev_addr = dev_addr;
    }

    public String getDev_name() {
        return dev_name;
    }

    public String getDev_addr() {
        return dev_addr;
    }
}
