/*
 * A LitePal row holding one day's AF result for a user and data source. Its ints and strings are
 * stored exactly as given, with no checks.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * The AF result calculated for a day (record_date) and source, and where its RRI file was
 * uploaded.
 */
public class TB_af_result extends DataSupport {
    private long uid;
    private String data_From;
    /**
     * The day the result belongs to. date below is a separate text column, and each is written
     * through its own setter.
     */
    private String record_date;
    /**
     * The AI check's result, stored as an int next to its confidence.
     */
    private int af_ai_result;
    private long time;
    private String date;
    /**
     * The confidence that goes with af_ai_result, also stored as a plain int.
     */
    private int confidence;
    /**
     * Where the day's RRI file was uploaded. It is null until a URL is set.
     */
    private String uploadUrl;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_From() { return data_From; }
    public void setData_From(String data_From) { this.data_From = data_From; }
    public String getRecord_date() { return record_date; }
    public void setRecord_date(String record_date) { this.record_date = record_date; }
    public int getAf_ai_result() { return af_ai_result; }
    public void setAf_ai_result(int af_ai_result) { this.af_ai_result = af_ai_result; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public int getConfidence() { return confidence; }
    public void setConfidence(int confidence) { this.confidence = confidence; }
    public String getUploadUrl() { return uploadUrl; }
    public void setUploadUrl(String uploadUrl) { this.uploadUrl = uploadUrl; }
}
