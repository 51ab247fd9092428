/*
 * A holder that only collects the fields of one ble_status log entry: the watch and its model, the
 * app version, connect and disconnect counts, the phone's model, brand and SDK version, and the
 * user id. It has setters only, so its values are read by whatever takes the whole object.
 */
package com.pelmenex.data_link.blestat;

/**
 * The phone, app and watch-link state written to the ble_status log.
 */
public class BleEvent {
    private String device;
    private String dv_model;
    private String app_version;
    private boolean battery;
    /**
     * Counts are set by the caller; nothing here increments them.
     */
    private int connectTimes;
    private int disconnectTimes;
    private String model;
    private String brand;
    private String sdk_version;
    private long uid;
    private String press;

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDv_model(String dv_model) {
        this.dv_model = dv_model;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setBattery(boolean battery) {
        this.battery = battery;
    }

    public void setConnectTimes(int connectTimes) {
        this.connectTimes = connectTimes;
    }

    public void setDisconnectTimes(int disconnectTimes) {
        this.disconnectTimes = disconnectTimes;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setPress(String press) {
        this.press = press;
    }
}
