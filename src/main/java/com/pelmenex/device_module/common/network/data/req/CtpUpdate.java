/*
 * Request body of the touch-panel check. It is filled only through setters and sent as JSON by
 * Gson.
 */
package com.pelmenex.device_module.common.network.data.req;

/**
 * A touch-panel (CTP) firmware check for the watch's model and firmware.
 */
public class CtpUpdate {
    /**
     * Each field name is a JSON key. An unset int goes as 0, and an unset String is left out,
     * since Gson skips nulls by default.
     */
    private int app;
    private int app_version;
    private int device_model;
    private int app_platform;
    private String fw_version;

    public void setApp(int app) {
        this.app = app;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public void setDevice_model(int device_model) {
        this.device_model = device_model;
    }

    public void setApp_platform(int app_platform) {
        this.app_platform = app_platform;
    }

    public void setFw_version(String fw_version) {
        this.fw_version = fw_version;
    }
}
