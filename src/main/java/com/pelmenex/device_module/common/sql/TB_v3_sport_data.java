/*
 * A LitePal row holding one sport span of a watch. Its times are stored both as unix seconds and
 * as minutes of the day, and its details are kept as JSON text.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * One sport span from a watch (type 1 is an hour of walking): start and end as unix seconds and
 * minute of the day, the day, calories and a Detail_data JSON (steps, distance, calories).
 */
public class TB_v3_sport_data extends DataSupport {
    /**
     * LitePal assigns the row id on save. There is no setter, so an unsaved row reads 0.
     */
    private long id;
    private long uid;
    private String data_from;
    private int sport_type;
    private int year, month, day;
    /**
     * Unix seconds, so an hour of walking has 3600 between start and end.
     */
    private long start_uxtime, end_uxtime;
    /**
     * The same span as minutes of the day. An hour starting at 08:00 gives start_time 480 and
     * end_time 540.
     */
    private int start_time, end_time;
    private float calorie;
    /**
     * JSON text with steps, distance and calories. The row keeps it as a string and never parses
     * it.
     */
    private String detail_data;

    public long getId() { return id; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public int getSport_type() { return sport_type; }
    public void setSport_type(int sport_type) { this.sport_type = sport_type; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public long getStart_uxtime() { return start_uxtime; }
    public void setStart_uxtime(long start_uxtime) { this.start_uxtime = start_uxtime; }
    public long getEnd_uxtime() { return end_uxtime; }
    public void setEnd_uxtime(long end_uxtime) { this.end_uxtime = end_uxtime; }
    public int getStart_time() { return start_time; }
    public void setStart_time(int start_time) { this.start_time = start_time; }
    public int getEnd_time() { return end_time; }
    public void setEnd_time(int end_time) { this.end_time = end_time; }
    public float getCalorie() { return calorie; }
    public void setCalorie(float calorie) { this.calorie = calorie; }
    public String getDetail_data() { return detail_data; }
    public void setDetail_data(String detail_data) { this.detail_data = detail_data; }
}
