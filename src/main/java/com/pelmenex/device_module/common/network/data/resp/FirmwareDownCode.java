/*
 * Answer to the upgrade-record download, filled by Gson by field name. Fields the server leaves
 * out read 0 or null.
 */
package com.pelmenex.device_module.common.network.data.resp;

/**
 * The upgrade record the server keeps for a user: device model, MAC and firmware link.
 */
public class FirmwareDownCode {
    private int retCode;
    private String model;
    private String mac;
    private String url;

    public int getRetCode() {
        return retCode;
    }

    public String getModel() {
        return model;
    }

    public String getMac() {
        return mac;
    }

    public String getUrl() {
        return url;
    }
}
