/*
 * A LitePal table row for one sport session, with a plain getter and setter for each column. The
 * GPS track and heart data are kept only as server addresses, not as their content.
 */
package com.pelmenex.data_link.data;

import org.litepal.crud.DataSupport;

/**
 * One stored sport session: who and which source recorded it, when (unix seconds), its totals and
 * the server addresses of its GPS track and heart file.
 */
public class CopySportGps extends DataSupport {
    private long uid;
    private String data_from;
    /**
     * Both times are unix seconds held as long, so they do not overflow the way an int would.
     */
    private long start_time;
    private long end_time;
    private int sport_type;
    private int step;
    /** seconds */
    private int duration;
    /** metres */
    private float distance;
    /**
     * Addresses rather than content: the heart file and the track must be fetched from the server
     * before they can be shown.
     */
    private String heart_url;
    private String gps_url;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public long getStart_time() { return start_time; }
    public void setStart_time(long start_time) { this.start_time = start_time; }
    public long getEnd_time() { return end_time; }
    public void setEnd_time(long end_time) { this.end_time = end_time; }
    public int getSport_type() { return sport_type; }
    public void setSport_type(int sport_type) { this.sport_type = sport_type; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public String getHeart_url() { return heart_url; }
    public void setHeart_url(String heart_url) { this.heart_url = heart_url; }
    public String getGps_url() { return gps_url; }
    public void setGps_url(String gps_url) { this.gps_url = gps_url; }
}
