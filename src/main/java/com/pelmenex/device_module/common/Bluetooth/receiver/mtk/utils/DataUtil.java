/*
 * Turns values a watch synced into database rows: hourly heart lists into TB_53_heart_data, sport
 * sessions with their heart, step and speed samples into TB_51_heart_data, and sessions as
 * CopySportGps rows. Each write uses saveOrUpdate, so a repeated sync rewrites the same row
 * instead of adding a new one. getMaxHeart and getHeartLev sort readings into zones, and
 * getDetail51 turns the minutes per zone into JSON.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver.mtk.utils;

import com.pelmenex.data_link.data.CopySportGps;
import com.pelmenex.data_link.sport_data.Detail_data;
import com.pelmenex.device_module.common.sql.TB_51_heart_data;
import com.pelmenex.device_module.common.sql.TB_53_heart_data;
import com.pelmenex.device_module.common.utils.JsonUtils;

import java.util.List;

/**
 * Stores what a watch synced: hourly heart rate, sport sessions and their heart rate.
 */
public class DataUtil {

    public static Detail_data getDetail(int calorie, int step, float distance) {
        Detail_data d = new Detail_data();
        d.setCalorie(calorie);
        d.setStep(step);
        d.setDistance(distance);
        return d;
    }

    /** One row per user, device, day and hour; a new sync of the hour replaces it. */
    public static void saveTb53Heart(long uid, int year, int month, int day, int hour, List<Integer> data, String dataFrom) {
        TB_53_heart_data tb = new TB_53_heart_data();
        tb.setUid(uid);
        tb.setData_from(dataFrom);
        tb.setYear(year);
        tb.setMonth(month);
        tb.setDay(day);
        tb.setHour(hour);
        // The list is kept as JSON text, so its length and order are whatever the caller passed
        // in.
        tb.setHeart_data(JsonUtils.toJson(data));
        // The six values in the condition form the row's key; e.g. a second sync of hour 14 of the
        // same day and device overwrites the first.
        tb.saveOrUpdate("uid=? and data_from=? and year=? and month=? and day=? and hour=?", String.valueOf(uid), dataFrom,
                String.valueOf(year), String.valueOf(month), String.valueOf(day), String.valueOf(hour));
    }

    /** 220 minus the age. */
    public static int getMaxHeart(int age) {
        return 220 - age;
    }

    /**
     * The heart zone 0-5 of a reading by its share of the maximum: under 50%, 50-59, 60-69,
     * 70-79, 80-89, 90 and over; -1 for no reading.
     */
    public static int getHeartLev(int maxHeart, int heart) {
        // A reading of 0 or less, or a maximum of 0 or less, gives -1, which also avoids dividing
        // by zero.
        if (heart <= 0 || maxHeart <= 0) return -1;
        int percent = heart * 100 / maxHeart;
        if (percent < 50) return 0;
        // Integer division makes each 10% band one zone. E.g. age 30 gives a maximum of 190; a
        // reading of 150 is 78%, and (78 - 40) / 10 = 3. Anything from 90% up, even above 100%, is
        // capped at 5.
        return Math.min(5, (percent - 40) / 10);
    }

    /** Minutes in each heart zone as JSON. */
    public static String getDetail51(int[] heartDetail) {
        return JsonUtils.toJson(heartDetail);
    }

    /** One row per user, device and session start (unix seconds). */
    public static void saveTb51Heart(long uid, int age, int year, int month, int day, long startTime, long endTime, String zoneDetail,
                                     String dataFrom, int reserved, String heartJson, int sportType, List<Integer> perMinuteStep,
                                     List<Float> perMinuteSpeed) {
        TB_51_heart_data tb = new TB_51_heart_data();
        tb.setUid(uid);
        tb.setAge(age);
        tb.setYear(year);
        tb.setMonth(month);
        tb.setDay(day);
        tb.setStart_time(startTime);
        tb.setEnd_time(endTime);
        tb.setZone_data(zoneDetail);
        tb.setData_from(dataFrom);
        tb.setReserved(reserved);
        tb.setHeart_data(heartJson);
        tb.setSport_type(sportType);
        tb.setStep_data(JsonUtils.toJson(perMinuteStep));
        tb.setSpeed_data(JsonUtils.toJson(perMinuteSpeed));
        // A session is identified by user, device and start second, so a resent session replaces
        // its row.
        tb.saveOrUpdate("uid=? and data_from=? and start_time=?", String.valueOf(uid), dataFrom, String.valueOf(startTime));
    }

    /**
     * Stores a session the watch recorded as a sport session of the user (CopySportGps; times in
     * unix seconds, duration the span less the pause). One row per user, device and start.
     */
    public static void saveBlueToGpsSport(long uid, int sportType, long startTime, long endTime, float calorie, int step, float distance,
                                          String dataFrom, int gpsCount, int pauseTime, int reserved, String source, boolean uploaded) {
        CopySportGps gps = new CopySportGps();
        gps.setUid(uid);
        gps.setData_from(dataFrom);
        gps.setSport_type(sportType);
        gps.setStart_time(startTime);
        gps.setEnd_time(endTime);
        gps.setStep(step);
        gps.setDistance(distance);
        // The duration in seconds is the span less the pause; e.g. start 1000, end 2800 and a
        // pause of 300 give 1500.
        gps.setDuration((int) (endTime - startTime) - pauseTime);
        gps.saveOrUpdate("uid=? and data_from=? and start_time=?", String.valueOf(uid), dataFrom, String.valueOf(startTime));
    }
}
