/*
 * A LitePal row (DataSupport) for one recorded point, with a plain getter and setter for each
 * column.
 */
package com.pelmenex.sport_module.gps.data;

import org.litepal.crud.DataSupport;

/**
 * A GPS point the phone recorded during the sport session that started at time_id (unix seconds).
 */
public class TB_location extends DataSupport {
    private long uid;
    /**
     * Every point of one session shares this value, so it groups a track's rows, while time is the
     * point's own moment.
     */
    private long time_id;
    private long time;
    private double lat;
    private double lon;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public long getTime_id() { return time_id; }
    public void setTime_id(long time_id) { this.time_id = time_id; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
}
