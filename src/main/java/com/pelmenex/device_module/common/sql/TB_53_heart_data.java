/*
 * A LitePal table in which each row holds one hour of one source's heart readings for a user. The
 * hour's minutes are packed into a single JSON column.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * One hour of a day's heart rate from a watch: 60 per-minute values (0 where none) as JSON.
 */
public class TB_53_heart_data extends DataSupport {
    private long id;
    private long uid;
    private String data_from;
    /**
     * hour picks the row within the day. Within that row, a minute is its position in the
     * heart_data list, so index 0 is the hour's first minute.
     */
    private int year, month, day, hour;
    /**
     * A 60-entry JSON list. A minute without a reading holds 0 rather than being left out, so each
     * position stays aligned with its minute.
     */
    private String heart_data;

    public long getId() { return id; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    public String getHeart_data() { return heart_data; }
    public void setHeart_data(String heart_data) { this.heart_data = heart_data; }
}
