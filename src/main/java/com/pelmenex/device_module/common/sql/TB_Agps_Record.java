/*
 * A LitePal row that stamps when assistance data was last written for a device. It records the
 * day, the exact time and the file kind.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * When the A-GPS / EPO data of a device was last updated: day (yyyyMMdd), unix time, and which
 * file ("online" for the ublox online file).
 */
public class TB_Agps_Record extends DataSupport {
    private String device;
    /**
     * The day as yyyyMMdd text, so two records fall on the same day exactly when these strings are
     * equal.
     */
    private String up_day;
    /**
     * The unix time of the update, stored next to up_day for the same refresh.
     */
    private long up_time;
    private String up_type;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getUp_day() {
        return up_day;
    }

    public void setUp_day(String up_day) {
        this.up_day = up_day;
    }

    public long getUp_time() {
        return up_time;
    }

    public void setUp_time(long up_time) {
        this.up_time = up_time;
    }

    public String getUp_type() {
        return up_type;
    }

    public void setUp_type(String up_type) {
        this.up_type = up_type;
    }
}
