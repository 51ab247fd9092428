/*
 * LitePal table row read by ModuleRouteSportService.getDeviceLocation. That method selects rows by
 * uid, data_from and an inclusive time window, orders them by time and copies lat, lon and time
 * into LongitudeAndLatitude points.
 */
package com.pelmenex.data_link.sport_data;

import org.litepal.crud.DataSupport;

/**
 * A watch's GPS point (type 0x62) at time (unix seconds).
 */
public class TB_62_data extends DataSupport {
    private long uid;
    private String data_from;
    private long time;
    private double lat;
    private double lon;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
}
