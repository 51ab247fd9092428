/*
 * Fills two parallel per-minute lists for one session from the 61 or the 80 table. Each call
 * clears and resizes the lists first. Both queries select the session's uid, device and time range
 * in ascending time, and each row is added to the minute slot its time falls in.
 */
package com.pelmenex.sport_module.model;

import com.pelmenex.data_link.data.CopySportGps;
import com.pelmenex.data_link.sport_data.TB_61_data;
import com.pelmenex.data_link.sport_data.TB_80_data;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The steps and metres of each minute of a sport session (entry i is the minute that starts at
 * start_time + i * 60), taken from the watch's tables.
 */
public class OneMinStepAndDis {
    /**
     * Always the same length as distanceList. Both lists are refilled in place, so references
     * taken from the getters see new results.
     */
    private final List<Integer> stepList = new ArrayList<>();
    private final List<Float> distanceList = new ArrayList<>();

    public List<Integer> getStepList() {
        return stepList;
    }

    public List<Float> getDistanceList() {
        return distanceList;
    }

    /** The 61 table holds each minute's own steps and metres. */
    public void calculationFrom61Tb(CopySportGps gps) {
        initMinutes(gps);
        // Both bounds are inclusive, so a row at exactly end_time lands in the last slot that
        // initMinutes adds.
        List<TB_61_data> rows = DataSupport.where("uid=? and data_from=? and time>=? and time<=?", String.valueOf(gps.getUid()),
                gps.getData_from(), String.valueOf(gps.getStart_time()), String.valueOf(gps.getEnd_time())).order("time asc").find(TB_61_data.class);
        for (TB_61_data row : rows) {
            int minute = minuteOf(gps, row.getTime());
            // Rows in the same minute add up: 40 steps at start+10 and 35 at start+50 both go to
            // slot 0, which gives 75.
            stepList.set(minute, stepList.get(minute) + row.getStep());
            distanceList.set(minute, distanceList.get(minute) + row.getDistance());
        }
    }

    /** The 80 table holds running totals since the start; a minute gets the growth of the totals in it. */
    public void calculationPaceFrom80Tb(CopySportGps gps) {
        initMinutes(gps);
        List<TB_80_data> rows = DataSupport.where("uid=? and data_from=? and time>=? and time<=?", String.valueOf(gps.getUid()),
                gps.getData_from(), String.valueOf(gps.getStart_time()), String.valueOf(gps.getEnd_time())).order("time asc").find(TB_80_data.class);
        int lastStep = 0;
        float lastDistance = 0;
        for (TB_80_data row : rows) {
            int minute = minuteOf(gps, row.getTime());
            // Totals of 100, 250, 240 and 300 give 100, 150, 0 and 50. A drop counts as 0, and the
            // max below keeps the earlier peak, so only growth past 250 counts.
            stepList.set(minute, stepList.get(minute) + Math.max(0, row.getStep() - lastStep));
            distanceList.set(minute, distanceList.get(minute) + Math.max(0, row.getDistance() - lastDistance));
            lastStep = Math.max(lastStep, row.getStep());
            lastDistance = Math.max(lastDistance, row.getDistance());
        }
    }

    private void initMinutes(CopySportGps gps) {
        stepList.clear();
        distanceList.clear();
        // A 125-second session gives 125/60 = 2, plus 1, so 3 slots covering seconds 0–59, 60–119
        // and 120–125.
        int minutes = (int) ((gps.getEnd_time() - gps.getStart_time()) / 60) + 1;
        for (int i = 0; i < minutes; i++) {
            stepList.add(0);
            distanceList.add(0f);
        }
    }

    private int minuteOf(CopySportGps gps, long time) {
        // Integer division maps seconds 0 to 59 after the start to slot 0 and seconds 60 to 119 to
        // slot 1.
        return (int) ((time - gps.getStart_time()) / 60);
    }
}
