/*
 * Describes a watch found by a scan. name and rssi are fixed when the object is built, while
 * address and blueType can be changed later. blueType stays 0 until it is set.
 */
package com.pelmenex.ble_module.pelmenex.bean;

/**
 * A watch the app binds to: name, address, signal strength and Bluetooth device type.
 */
public class WristBand {
    private String name;
    private String address;
    private int rssi;
    private int blueType;

    public WristBand(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRssi() {
        return rssi;
    }

    public int getBlueType() {
        return blueType;
    }

    public void setBlueType(int blueType) {
        this.blueType = blueType;
    }
}
