/*
 * A LitePal row holding one temperature reading with its day, time and upload state. The class
 * only stores values and does no conversion.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * One body temperature reading (°C) of a day (date, yyyy-MM-dd) at time (unix seconds):
 * est_temp the estimated body temperature, arm_temp the armpit reading (0 when none); upload 1
 * once sent to the server.
 */
public class TB_body_temperature extends DataSupport {
    private long uid;
    private String data_from;
    private String date;
    private int time;
    private float est_temp;
    /**
     * 0 means there is no armpit reading, so a reader must test for 0 before showing or averaging
     * this value.
     */
    private float arm_temp;
    /**
     * 0 until the reading has been sent and 1 after, so rows with upload 0 are the ones still
     * waiting to be sent.
     */
    private int upload;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }
    public float getEst_temp() { return est_temp; }
    public void setEst_temp(float est_temp) { this.est_temp = est_temp; }
    public float getArm_temp() { return arm_temp; }
    public void setArm_temp(float arm_temp) { this.arm_temp = arm_temp; }
    public int getUpload() { return upload; }
    public void setUpload(int upload) { this.upload = upload; }
}
