/*
 * Plain public-field holder used two ways: as the display form of a session's zones, and as the
 * request and answer of ModuleRouteHeartService.getHeartByTime. That method reads uid, data_from
 * and dateUtil and writes detail_data. Nothing here keeps sportTimes in line with the map, so
 * whoever fills the map sets the total too.
 */
package com.pelmenex.data_link.heart;

import java.util.HashMap;
import java.util.Map;

/**
 * Heart data prepared for display: the minutes spent in each heart zone (sportHeartMap, keyed by
 * zone type 1 to 6) and their total (sportTimes).
 */
public class HeartShowData {
    public int sportTimes;
    /**
     * Starts as an empty HashMap, so a zone with no entry was never added.
     */
    public Map<Integer, SportHeart> sportHeartMap = new HashMap<>();
    /** A day's heart rate asked for (uid, data_from, dateUtil) and found: one bpm per 10-minute slot from midnight, 0 for none. */
    public long uid;
    public String data_from;
    public com.pelmenex.lib_common.date.DateUtil dateUtil;
    /**
     * Null until getHeartByTime runs, then a list that may be shorter than a full day.
     */
    public java.util.List<Integer> detail_data;

    public int getSportTimes() { return sportTimes; }
    public Map<Integer, SportHeart> getSportHeartMap() { return sportHeartMap; }

    /** One heart zone: its type, the minutes spent in it and its range in bpm. */
    public static class SportHeart {
        private int type;
        private int activity;
        private int range_start;
        private int range_end;

        public SportHeart(int type, int activity, int range_start, int range_end) {
            this.type = type;
            this.activity = activity;
            this.range_start = range_start;
            this.range_end = range_end;
        }

        public int getType() { return type; }
        public int getActivity() { return activity; }
        public int getRange_start() { return range_start; }
        public int getRange_end() { return range_end; }
    }
}
