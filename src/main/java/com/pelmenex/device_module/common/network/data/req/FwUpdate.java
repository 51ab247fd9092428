/*
 * Request body of the firmware checks. It is filled only through setters, has no getters, and is
 * sent as JSON by Gson.
 */
package com.pelmenex.device_module.common.network.data.req;

/**
 * A firmware version check: what the app and the watch are, and the firmware the watch runs.
 */
public class FwUpdate {
    /**
     * Each field name is a JSON key. Ints left unset go as 0, and Strings left unset are left out
     * under Gson's default null handling.
     */
    private int app;
    private String platform;
    private int app_version;
    private int device_model;
    private String device_type;
    private int app_platform;
    private int module;
    private int skip;
    /**
     * Sent as text, unlike the numeric model and version fields.
     */
    private String fw_version;

    public void setApp(int app) {
        this.app = app;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public void setDevice_model(int device_model) {
        this.device_model = device_model;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setApp_platform(int app_platform) {
        this.app_platform = app_platform;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setFw_version(String fw_version) {
        this.fw_version = fw_version;
    }
}
