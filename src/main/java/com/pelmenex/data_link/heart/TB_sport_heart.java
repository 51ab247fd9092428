/*
 * LitePal table row read by ModuleRouteHeartService.getHeartDataByTime, which matches on uid,
 * data_from and a start_time window and parses samples with Gson into a list of integers.
 */
package com.pelmenex.data_link.heart;

import org.litepal.crud.DataSupport;

/**
 * The heart samples (one a minute, JSON list) a watch recorded during the sport session that
 * started at start_time (unix milliseconds).
 */
public class TB_sport_heart extends DataSupport {
    private long uid;
    private String data_from;
    private long start_time;
    /**
     * Kept as raw JSON text; entries of 0 or null are skipped when it is read.
     */
    private String samples;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public long getStart_time() { return start_time; }
    public void setStart_time(long start_time) { this.start_time = start_time; }
    public String getSamples() { return samples; }
    public void setSamples(String samples) { this.samples = samples; }
}
