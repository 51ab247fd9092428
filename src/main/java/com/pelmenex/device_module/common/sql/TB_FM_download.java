/*
 * A LitePal row that pairs a device's MAC with the firmware URL used for its upgrade. Both values
 * are plain text and are null until set.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * The firmware link a device (by MAC) is being upgraded with.
 */
public class TB_FM_download extends DataSupport {
    private String mac;
    private String url;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
