/*
 * A LitePal cache row holding one server dial list per watch model and kind, together with the
 * time it was fetched.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * The dial store's cache for a watch model: the server's dial list of a kind ("custom" or "ai") as
 * JSON and when it was fetched (ms).
 */
public class TB_dial_store extends DataSupport {
    private String device;
    /**
     * The kind of list held, "custom" or "ai". Because the kind is a column, one device can have a
     * row of each kind.
     */
    private String type;
    private String dial_json;
    /**
     * Milliseconds stored as text, so the value must be parsed to a long before it can be compared
     * with System.currentTimeMillis().
     */
    private String uploadTime;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDial_json() {
        return dial_json;
    }

    public void setDial_json(String dial_json) {
        this.dial_json = dial_json;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }
}
