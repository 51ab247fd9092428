/*
 * Fixed copy of one stored sport row, built by ModuleRouteSportService for each span of a day.
 * detail_data stays as Detail_data JSON text for readers to parse. Its times are in seconds,
 * unlike the millisecond start_time of TB_sport_heart.
 */
package com.pelmenex.data_link.sport_data;

/**
 * A sport span from the watch: its type, start and end (seconds since 1970) and its totals
 * (Detail_data as JSON).
 */
public class V3_sport_data {
    private int sport_type;
    private long start_uxtime;
    private long end_uxtime;
    private String detail_data;

    public V3_sport_data(int sport_type, long start_uxtime, long end_uxtime, String detail_data) {
        this.sport_type = sport_type;
        this.start_uxtime = start_uxtime;
        this.end_uxtime = end_uxtime;
        this.detail_data = detail_data;
    }

    public int getSport_type() {
        return sport_type;
    }

    public long getStart_uxtime() {
        return start_uxtime;
    }

    public long getEnd_uxtime() {
        return end_uxtime;
    }

    public String getDetail_data() {
        return detail_data;
    }
}
