/*
 * A LitePal row holding one weight reading. LFScaleManager treats uid, MAC and time together as
 * its key, so a reading saved twice updates the same row.
 */
package com.pelmenex.device_module.device_setting.ble_scale;

import org.litepal.crud.DataSupport;

/**
 * A weighing from a body scale, stored for a user.
 */
public class TB_lf_weight extends DataSupport {
    private long uid;
    private String mac;
    /**
     * Stored exactly as LFWeightData reports it, with no unit conversion.
     */
    private double weight;
    private long time;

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

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
