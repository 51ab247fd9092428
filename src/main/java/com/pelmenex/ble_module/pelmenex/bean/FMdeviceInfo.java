/*
 * Both fields start as empty strings rather than null, so callers can read and compare them before
 * the watch has reported anything.
 */
package com.pelmenex.ble_module.pelmenex.bean;

/**
 * What a watch reports about itself: its model and firmware (software) version.
 */
public class FMdeviceInfo {
    private String model = "";
    private String swversion = "";

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSwversion() {
        return swversion;
    }

    public void setSwversion(String swversion) {
        this.swversion = swversion;
    }
}
