/*
 * A LitePal table in which each row holds one sport session's heart data. The class has only plain
 * getters and setters. Its JSON columns are stored as text, and whoever reads them must parse
 * them.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * The heart rate of one watch sport session: start and end (unix seconds), minutes in each heart
 * zone (JSON), and per-minute heart, steps and speed (JSON lists).
 */
public class TB_51_heart_data extends DataSupport {
    /**
     * LitePal assigns the row id on save. There is no setter, so a row that has never been saved
     * reads 0.
     */
    private long id;
    private long uid;
    private String data_from;
    private int age;
    /**
     * The session's day, stored as three separate int columns.
     */
    private int year, month, day;
    /**
     * Both values are unix seconds, so a 30-minute session has end_time − start_time = 1800.
     */
    private long start_time, end_time;
    private int sport_type;
    private int reserved;
    /**
     * JSON of minutes per heart zone, kept as text. It is null until set.
     */
    private String zone_data;
    /**
     * The per-minute lists are strings in the row. Reading one means parsing it, for example with
     * JsonUtils.getListJson, which returns null for text that does not parse.
     */
    private String heart_data;
    private String step_data;
    private String speed_data;

    public long getId() { return id; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public long getStart_time() { return start_time; }
    public void setStart_time(long start_time) { this.start_time = start_time; }
    public long getEnd_time() { return end_time; }
    public void setEnd_time(long end_time) { this.end_time = end_time; }
    public int getSport_type() { return sport_type; }
    public void setSport_type(int sport_type) { this.sport_type = sport_type; }
    public void setReserved(int reserved) { this.reserved = reserved; }
    public String getZone_data() { return zone_data; }
    public void setZone_data(String zone_data) { this.zone_data = zone_data; }
    public String getHeart_data() { return heart_data; }
    public void setHeart_data(String heart_data) { this.heart_data = heart_data; }
    public String getStep_data() { return step_data; }
    public void setStep_data(String step_data) { this.step_data = step_data; }
    public String getSpeed_data() { return speed_data; }
    public void setSpeed_data(String speed_data) { this.speed_data = speed_data; }
}
