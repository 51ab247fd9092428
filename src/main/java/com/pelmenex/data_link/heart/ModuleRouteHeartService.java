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
                min = min == 0 ? bpm : Math.min(min, bpm);
                int zone = 5;
                while (zone > 0 && bpm < ZONE_STARTS[zone] * maxHeart) {
                    zone--;
                }
                mins[zone]++;
            }
        }
        data.setHeInt(samples);
        if (num > 0) {
            data.setAvg(total / num);
        }
        data.setMax_bpm(max);
        data.setMin_bpm(min);
        data.setMins(mins);
        data.setTotal51(num);
        data.setMaxHeart(maxHeart);
        return data;
    }
}
