/*
 * A LitePal row holding a watch model's chosen dial: the dial id, an optional photo URL and the
 * config version its files came from.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * The dial installed on a watch model: its id, the user's photo on it (if any) and the version
 * (ts) of the config its files were downloaded with.
 */
public class TB_dial_choose extends DataSupport {
    private String device;
    /**
     * Starts at -1 rather than 0, so a row whose dial was never set can be told apart from dial 0.
     */
    private int dial_id = -1;
    private String img_Url;
    /**
     * The config version, 0 until set.
     */
    private long ts;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public int getDial_id() {
        return dial_id;
    }

    public void setDial_id(int dial_id) {
        this.dial_id = dial_id;
    }

    public String getImg_Url() {
        return img_Url;
    }

    public void setImg_Url(String img_Url) {
        this.img_Url = img_Url;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
