/*
 * LitePal table row with the same columns as TB_61_data, checked second by getTbType. Because step
 * and distance are running totals, the latest row of a session already holds its totals, and
 * summing the rows would count steps more than once.
 */
package com.pelmenex.data_link.sport_data;

import org.litepal.crud.DataSupport;

/**
 * A watch's sport progress record (type 0x80): the steps and metres counted since the session
 * started, as of time (unix seconds).
 */
public class TB_80_data extends DataSupport {
    private long uid;
    private String data_from;
    private long time;
    private int step;
    private float distance;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
}
