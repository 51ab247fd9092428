/*
 * A LitePal row that links a user id to a scale's MAC and name; LFScaleManager keeps at most one
 * row for each pair of user and MAC.
 */
package com.pelmenex.device_module.device_setting.ble_scale;

import org.litepal.crud.DataSupport;

/**
 * A body scale bound to a user.
 */
public class TB_lf_scale extends DataSupport {
    private long uid;
    private String mac;
    private String name;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
