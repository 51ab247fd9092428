/*
 * A LitePal row keyed by user id and model string. DevicePrefBiz looks it up by that pair and
 * rewrites setting whenever the phone's values are applied.
 */
package com.pelmenex.device_module.device_setting.configure;

import org.litepal.crud.DataSupport;

/**
 * The new settings UI's defaults of one user and device model (setting: a JSON list of SettingDefault).
 */
public class DevicePref extends DataSupport {
    private long uid;
    private String model;
    /**
     * Replaced as a whole on every update by DevicePrefBiz, never merged.
     */
    private String setting;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }
}
