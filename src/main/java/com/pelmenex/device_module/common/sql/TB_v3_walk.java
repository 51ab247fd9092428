/*
 * A LitePal row holding one day's walking totals per user and source.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * A day's walking totals from a watch (date yyyyMMdd): steps, distance in metres, calories.
 */
public class TB_v3_walk extends DataSupport {
    private long id;
    private long uid;
    private String data_from;
    /**
     * The day as yyyyMMdd text, so rows of the same day match by string equality.
     */
    private String date;
    private int step;
    /**
     * Metres as a float, so 1.2 km is stored as 1200.0. Divide by 1000 to get km.
     */
    private float distance;
    private float calorie;

    public long getId() { return id; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public float getCalorie() { return calorie; }
    public void setCalorie(float calorie) { this.calorie = calorie; }
}
