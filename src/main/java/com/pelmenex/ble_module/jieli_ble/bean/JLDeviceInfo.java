/*
 * Mutable holder for the battery level and the version string a watch reports. They read as 0 and
 * null until set.
 */
package com.pelmenex.ble_module.jieli_ble.bean;

/**
 * The start-up report of a Jieli watch as the app gets it (onDataArriveJL type 4).
 */
public class JLDeviceInfo {
    private int battery;
    private String version;

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
