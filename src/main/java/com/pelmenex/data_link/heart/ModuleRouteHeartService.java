/*
 * Reads stored heart data through LitePal and turns it into display values. getHeartDataByTime
 * parses one session's JSON samples with Gson and sorts each positive sample into one of six
 * zones, using ZONE_STARTS times 220 minus age. getHeartByTime averages each stored hour into six
 * 10-minute slots and pads missing hours with zeros. Both methods hold no state beyond the shared
 * singleton.
 */
package com.pelmenex.data_link.heart;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The heart data the watches sent, as stored in the database.
 */
public class ModuleRouteHeartService {
    private static final ModuleRouteHeartService INSTANCE = new ModuleRouteHeartService();
    /** Lower bounds of the six heart zones, as parts of the maximum heart rate (220 - age). */
    public static final float[] ZONE_STARTS = {0f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f};

    public static ModuleRouteHeartService getInstance() {
        return INSTANCE;
    }

    /**
     * The heart data of the sport session that started between start and end (unix milliseconds),
     * or null when none is stored. Each sample counts as one minute in the zone it falls in.
     */
    public HeartData getHeartDataByTime(long uid, String data_from, long start, long end, int age) {
        // findFirst takes a single matching row, so only one session is used when several start in
        // the window. Both bounds are inclusive.
        TB_sport_heart row = DataSupport.where("uid=? and data_from=? and start_time>=? and start_time<=?", String.valueOf(uid), data_from,
                String.valueOf(start), String.valueOf(end)).findFirst(TB_sport_heart.class);
        if (row == null) {
            return null;
        }
        List<Integer> samples = new Gson().fromJson(row.getSamples(), new TypeToken<List<Integer>>() {
        }.getType());
        HeartData data = new HeartData();
        int maxHeart = 220 - age;
        int[] mins = new int[6];
        int total = 0, num = 0, max = 0, min = 0;
        if (samples != null) {
            for (Integer bpm : samples) {
                if (bpm == null || bpm <= 0) {
                    continue;
                }
                total += bpm;
                num++;
                max = Math.max(max, bpm);
                // min starts at 0 to mark that no value is set yet, so the first positive sample
                // takes it. It stays 0 when no sample is positive.
                min = min == 0 ? bpm : Math.min(min, bpm);
                int zone = 5;
                // Walks down from the top zone until the sample reaches the zone's lower bound;
                // zone 0 starts at 0, so the loop always stops by then. Example: age 30 gives 190,
                // and bpm 140 is below 171 and 152 but reaches 133, so it lands in zone 3.
                while (zone > 0 && bpm < ZONE_STARTS[zone] * maxHeart) {
                    zone--;
                }
                mins[zone]++;
            }
        }
        data.setHeInt(samples);
        if (num > 0) {
            // Integer division truncates; with no positive samples, avg stays 0 and there is no
            // division by zero.
            data.setAvg(total / num);
        }
        data.setMax_bpm(max);
        data.setMin_bpm(min);
        data.setMins(mins);
        data.setTotal51(num);
        data.setMaxHeart(maxHeart);
        return data;
    }

    /**
     * Fills data.detail_data with the day's heart rate in 10-minute slots (144 for a full day,
     * up to the last stored hour): the mean of the slot's non-zero minute readings from the
     * watch's hourly rows, 0 when the slot has none. Empty when the day has no rows.
     */
    public void getHeartByTime(HeartShowData data) {
        List<com.pelmenex.device_module.common.sql.TB_53_heart_data> rows = DataSupport.where(
                "uid=? and data_from=? and year=? and month=? and day=?", String.valueOf(data.uid), data.data_from,
                String.valueOf(data.dateUtil.getYear()), String.valueOf(data.dateUtil.getMonth()),
                String.valueOf(data.dateUtil.getDay())).order("hour").find(com.pelmenex.device_module.common.sql.TB_53_heart_data.class);
        List<Integer> slots = new java.util.ArrayList<>();
        for (com.pelmenex.device_module.common.sql.TB_53_heart_data row : rows) {
            List<Integer> minutes = new Gson().fromJson(row.getHeart_data(), new TypeToken<List<Integer>>() {
            }.getType());
            // Pads with zero slots up to this row's hour, so an hour without a row still takes six
            // slots; for example, a first row at hour 2 adds 12 zeros.
            while (slots.size() < row.getHour() * 6) {
                slots.add(0);
            }
            // Readings per slot: 60 readings give 10 per slot. Fewer than 6 readings give 1, so
            // the later slots are empty and become 0, and a null list makes all six 0.
            int per = minutes == null ? 1 : Math.max(1, minutes.size() / 6);
            for (int slot = 0; slot < 6; slot++) {
                int sum = 0, n = 0;
                for (int m = slot * per; minutes != null && m < (slot + 1) * per && m < minutes.size(); m++) {
                    Integer v = minutes.get(m);
                    if (v != null && v > 0) {
                        sum += v;
                        n++;
                    }
                }
                // Integer mean of the non-zero readings; a slot of only zeros or nulls stays 0.
                slots.add(n == 0 ? 0 : sum / n);
            }
        }
        data.detail_data = slots;
    }
}
