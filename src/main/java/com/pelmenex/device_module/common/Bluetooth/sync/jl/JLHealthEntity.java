/*
 * Turns health records synced from the watch as byte arrays into stored rows. fromData wraps a raw
 * record in a Jl_Health_Data keyed by type and day. The save methods each run one record through
 * its parser and write sleep, blood oxygen, heart rate, sport and hourly walking rows through
 * LitePal, tagging them with the uid and device cached in ContextUtil. Existence checks or
 * saveOrUpdate keys make re-syncing the same record update rows rather than duplicate them. Sleep
 * and heart rate post a HealthDataEventBus event when the record's day is today.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.utils.ByteUtil;
import com.pelmenex.ble_module.utils.JsonTool;
import com.pelmenex.data_link.eventbus.HealthDataEventBus;
import com.pelmenex.data_link.sport_data.Detail_data;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.Bluetooth.receiver.iv.bean.SleepSegment;
import com.pelmenex.device_module.common.Bluetooth.receiver.mtk.utils.DataUtil;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.parse.JLBloodOxygenParseImpl;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.parse.JLHeartRateParseImpl;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.parse.JLSleepParseImpl;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.parse.JLSportParseImpl;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.parse.JLSportRecord;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.parse.JLStepParseImpl;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.parse.ParseEntity;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.parse.ParseEntityObject;
import com.pelmenex.device_module.common.sql.Jl_Health_Data;
import com.pelmenex.device_module.common.sql.TB_spo2_data;
import com.pelmenex.device_module.common.sql.TB_v3_sport_data;
import com.pelmenex.device_module.common.sql.TB_v3_walk;
import com.pelmenex.device_module.common.sql.sleep.TB_SLEEP_Final_DATA;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.JsonUtils;
import com.pelmenex.lib_common.date.DateUtil;
import com.jieli.jl_rcsp.util.CHexConver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * All members are static and no state is kept between calls, so callers may invoke the save
 * methods in any order.
 */
public class JLHealthEntity {
    /**
     * Type codes read from the first byte of a record; negative values are the signed byte form of
     * codes above 127, so -1 is 0xFF.
     */
    public static final byte DATA_TYPE_WEIGHT = -1;
    public static final byte DATA_TYPE_EXERCISE_RECOVERY_TIME = -8;
    public static final byte DATA_TYPE_HEART_RATE = 3;
    public static final byte DATA_TYPE_BLOOD_OXYGEN = 4;
    public static final byte DATA_TYPE_SLEEP = 5;
    public static final byte DATA_TYPE_STEP = 9;
    public static final byte DATA_TYPE_SPORT_INFO = -7;

    public static final byte DATA_TYPE_PRESSURE = -12;
    public static final byte DATA_TYPE_TRAINING_LOAD = -10;
    public static final byte DATA_TYPE_ALTITUDE = -14;
    public static final byte DATA_TYPE_GAS_PRESSURE = -15;
    public static final byte DATA_TYPE_VO2MAX = -9;

    /**
     * Expects a header of type (byte 0), year (bytes 1-2), month (3), day (4) and CRC (5-6), and
     * returns null for null or shorter input. The month is raised to at least 1, so a zero month
     * byte still yields a usable date; the day is not adjusted.
     */
    public static Jl_Health_Data fromData(byte[] bytes) {
        if (bytes == null || bytes.length < 7) return null;
        Jl_Health_Data newData = new Jl_Health_Data();
        byte type = bytes[0];
        int y = CHexConver.bytesToInt(bytes[1], bytes[2]);
        int m = Math.max(bytes[3] & 0xff, 1);
        int d = bytes[4] & 0xff;
        // The CRC bytes are kept as JSON, while the whole array, header included, is stored as
        // data so the parsers receive the raw record.
        byte[] crc = new byte[2];
        System.arraycopy(bytes, 5, crc, 0, 2);
        DateUtil dateUtil = new DateUtil(y, m, d);
        String yMD = dateUtil.getY_M_D();
        newData.setUid(ContextUtil.getCacheUid());
        newData.setType(type);
        // timeStr holds the same year-month-day string that saveSleepTbData queries by and that
        // saveStepTbData compares with today.
        newData.setTime(dateUtil.getUnixTimestamp());
        newData.setTimeStr(dateUtil.getY_M_D());
        newData.setCrcCode(JsonUtils.toJson(crc));
        newData.setData(bytes);
        AwLog.i("HealthSync", "开始转换数据:转换结束 " + yMD);
        return newData;
    }

    /**
     * Looks up stored sleep records for the current user and this day, matching the type column
     * against the sleep code as the string "5", and returns when none exist.
     */
    public static void saveSleepTbData(int y, int m, int d) {
        DateUtil du = new DateUtil(y, m, d);
        String date = du.getY_M_D();
        List<Jl_Health_Data> tb = DataSupport.where("uid=? and type=? and timeStr=?",
                ContextUtil.getCacheUid() + "", String.valueOf(DATA_TYPE_SLEEP),
                date).find(Jl_Health_Data.class);
        if (tb.isEmpty()) return;
    }

    /**
     * Converts parsed sleep stages into SleepSegment offsets and deep, light and eye-movement
     * totals, then stores a single summary per user, device and day.
     */
    public static void saveSleepTbData(Jl_Health_Data one) {
        List<ParseEntity> list = new JLSleepParseImpl().parse(one);
        List<SleepSegment> sleepSegmentList = new ArrayList<>();
        AwLog.v("HealthSync", "开始解析睡眠数据 " + ByteUtil.byteArrayToString(one.getData()));
        long firstStartUnixTimestamp = 0;
        int index = 0;
        int deep_sleep = 0;
        int light_sleep = 0;
        int eye_sleep = 0;
        for (ParseEntity e : list) {
            AwLog.v("HealthSync", "睡眠: " + e.toString());
            int slType = (int) e.getValue();
            SleepSegment ss = new SleepSegment();
            DateUtil startTimeDu = new DateUtil(e.getStartTime(), false);
            DateUtil endTimeDu = new DateUtil(e.getEndTime(), false);
            long startUnixTimestamp = startTimeDu.getUnixTimestamp();
            long endUnixTimestamp = endTimeDu.getUnixTimestamp();
            // The first parsed entity fixes the zero point even if its stage is later dropped.
            // Example: origin 23:00 and a segment 23:30 to 00:10 gives st 30 and et 70.
            if (index == 0) {
                firstStartUnixTimestamp = startUnixTimestamp;
            }
            index++;
            // getUnixTimestamp is in seconds, hence the division by 60, while the entity times are
            // milliseconds, hence the division by 1000 and 60 below.
            ss.setSt((int) ((startUnixTimestamp - firstStartUnixTimestamp) / 60));
            ss.setEt((int) ((endUnixTimestamp - firstStartUnixTimestamp) / 60));
            int minutes = (int) ((e.getEndTime() - e.getStartTime()) / 1000 / 60);
            // Parser values 0, 1, 2 and 3 map to segment types 3, 4, 7 and 6. Awake minutes are
            // not totalled, and any other value produces no segment.
            if (slType == 0) {
                ss.setType(3);
                deep_sleep += minutes;
                sleepSegmentList.add(ss);
            } else if (slType == 1) {
                light_sleep += minutes;
                ss.setType(4);
                sleepSegmentList.add(ss);
            } else if (slType == 2) {
                ss.setType(7);
                eye_sleep += minutes;
                sleepSegmentList.add(ss);
            } else if (slType == 3) {
                ss.setType(6);//awake 清醒
                sleepSegmentList.add(ss);
            }
        }
        // Nothing is written if no segment was kept. start_time and end_time come from the first
        // and last parsed entities in seconds, including entities whose stage was dropped.
        if (!sleepSegmentList.isEmpty()) {
            DateUtil utcDu_middle = new DateUtil(one.getTime(), true);
            TB_SLEEP_Final_DATA sleepData = new TB_SLEEP_Final_DATA();
            sleepData.setData_from(ContextUtil.getCacheDevice());
            sleepData.setDate(utcDu_middle.getSyyyyMMddDate());
            sleepData.setDeepSleepTime(deep_sleep);
            sleepData.setLightSleepTime(light_sleep);
            sleepData.setEye_move_time(eye_sleep);
            sleepData.setStart_time(list.get(0).getStartTime() / 1000);
            sleepData.setEnd_time(list.get(list.size() - 1).getEndTime() / 1000);
            sleepData.setYear(utcDu_middle.getYear());
            sleepData.setMonth(utcDu_middle.getMonth());
            sleepData.setUid(ContextUtil.getCacheUid());
            sleepData.setSleep_segment(JsonUtils.toJson(sleepSegmentList));
            // Keyed by uid, device and day, so syncing the same night again overwrites the earlier
            // summary.
            sleepData.saveOrUpdate("uid=? and data_from=? and date=?",
                    ContextUtil.getCacheUid() + "", ContextUtil.getCacheDevice(), utcDu_middle.getSyyyyMMddDate());
        }
        // Posted whenever the record's day is today, whether or not a summary was written.
        if (new DateUtil(one.getTime(), true).isToday())
            HealthDataEventBus.updateHealthSleepEvent();
    }

    /**
     * Stores each parsed reading strictly between 30 and 130 as its own row: 97 is kept, while 0
     * or 255 is dropped. The raw data is a one-element JSON array and credibility is fixed at 0.
     */
    public static void saveSPo2TbData(Jl_Health_Data one) {
        AwLog.v("HealthSync", "开始解析血氧数据");
        List<ParseEntity> list = new JLBloodOxygenParseImpl().parse(one);
        long uid = ContextUtil.getCacheUid();
        String dataFrom = ContextUtil.getCacheDevice();
        for (ParseEntity e : list) {
            if (e.getValue() > 30 && e.getValue() < 130) {
                TB_spo2_data spo2Data = new TB_spo2_data();
                DateUtil du = new DateUtil(e.getStartTime(), false);
                spo2Data.setYear(du.getYear());
                spo2Data.setMonth(du.getMonth());
                spo2Data.setDay(du.getDay());
                spo2Data.setHour(du.getHour());
                spo2Data.setMinute(du.getMinute());
                spo2Data.setSecond(du.getSecond());
                spo2Data.setUid(uid);
                spo2Data.setData_from(dataFrom);
                spo2Data.setRawData(JsonTool.toJson(new int[]{(int) e.getValue()}));
                spo2Data.setCredibility(JsonTool.toJson(0));
                spo2Data.setTimeStamp((int) du.getUnixTimestamp());
                spo2Data.setDate(du.getSyyyyMMddDate());
                // Keyed by uid, device and second-resolution timestamp, so a repeated reading
                // replaces the stored one.
                spo2Data.saveOrUpdate("uid=? and data_from=? and timeStamp=?", String.valueOf(uid), String.valueOf(dataFrom), String.valueOf(spo2Data.getTimeStamp()));
            }
        }
    }


    /**
     * Spreads the parsed samples over a 1440-slot minute-of-day array, where a later sample in the
     * same minute overwrites an earlier one, and then saves one 60-value row per hour.
     */
    public static void saveHeartTbData(Jl_Health_Data one) {
        AwLog.v("HealthSync", "开始解析心率数据" + one.toString());
        List<ParseEntity> list = new JLHeartRateParseImpl().parse(one);
        long uid = ContextUtil.getCacheUid();
        String dataFrom = ContextUtil.getCacheDevice();
        if (!list.isEmpty()) {
            int[] minuteHearts = new int[24 * 60];
            int maxHour = 0;
            for (int i = 0; i < list.size(); i++) {
                DateUtil du = new DateUtil(list.get(i).getStartTime(), false);
                int minuteOfDay = du.getHour() * 60 + du.getMinute();
                // Keeps the array index in range. maxHour ends up as the hour of the last in-range
                // sample in list order.
                if (minuteOfDay < 1440) {
                    maxHour = du.getHour();
                    minuteHearts[minuteOfDay] = (int) list.get(i).getValue();
                }
            }
            DateUtil utcDu = new DateUtil(one.getTime(), true);
            // Hours 0 through maxHour are scanned, and minutes without a reading stay 0. An hour
            // is saved only if some minute exceeds 30, so an hour holding only readings of 25 is
            // skipped.
            for (int i = 0; i <= maxHour; i++) {
                if (i > 23) continue;
                List<Integer> dataList = new ArrayList<>(60);
                boolean isSave = false;
                for (int j = 0; j < 60; j++) {
                    if (minuteHearts[i * 60 + j] > 30) {
                        isSave = true;
                    }
                    dataList.add(minuteHearts[i * 60 + j]);
                }
                if (isSave) {
                    DataUtil.saveTb53Heart(uid, utcDu.getYear(), utcDu.getMonth(), utcDu.getDay(), i, dataList, dataFrom);
                }
            }
            // The event is sent only when the parser returned samples and the record's day is
            // today.
            if (utcDu.isToday())
                HealthDataEventBus.updateHealthHeartEvent();
        }
    }

    /**
     * Inserts a session summary only if no row exists for this user, device, sport type and start
     * second. The segment and heart data below are written on every call.
     */
    public static void saveSportTbData(Jl_Health_Data one) {
        JLSportRecord record = new JLSportParseImpl().parse(one);
        AwLog.v("HealthSync", "开始解析运动记录: " + record.getStartTime() + " ==不是：" + record.getStep());
        AwLog.i("HealthSync", record.toString());
        long uid = ContextUtil.getCacheUid();
        String dataFrom = ContextUtil.getCacheDevice();
        TB_v3_sport_data tb = new TB_v3_sport_data();
        if (!DataSupport.isExist(TB_v3_sport_data.class, "uid=? and data_from=? and sport_type=? and start_uxtime=?",
                uid + "", dataFrom, record.getType() + "", record.getStartTime() / 1000 + "")) {
            DateUtil startTimeUtilDu = new DateUtil(record.getStartTime(), false);
            DateUtil stopTimeUtilDu = new DateUtil(record.getStopTime(), false);
            tb.setUid(uid);
            tb.setData_from(dataFrom);
            tb.setEnd_uxtime(record.getStopTime() / 1000);
            // start_time and end_time are minutes of the day, so a stop at 14:35 gives 875. The
            // detail holds the duration in minutes, the steps and the distance.
            tb.setEnd_time(stopTimeUtilDu.getHour() * 60 + stopTimeUtilDu.getMinute());
            tb.setDetail_data(JsonUtils.toJson(DataUtil.getDetail((int) (record.getDuration() / 60), record.getStep(), record.getDistance())));
            tb.setSport_type(record.getType());
            tb.setDay(startTimeUtilDu.getDay());
            tb.setMonth(startTimeUtilDu.getMonth());
            tb.setCalorie(record.getKcal());
            tb.setYear(startTimeUtilDu.getYear());
            tb.setStart_uxtime(record.getStartTime() / 1000);
            tb.setStart_time(startTimeUtilDu.getHour() * 60 + startTimeUtilDu.getMinute());
            tb.save();
        }
        saveSportToSegmentTb(record);
    }

    /**
     * Writes the per-minute heart, step and speed series first, then the GPS sport row with the
     * pause time derived below.
     */
    public static void saveSportToSegmentTb(JLSportRecord info) {
        //保存运动数据到 segment 表
        long uid = ContextUtil.getCacheUid();
        String dataFrom = ContextUtil.getCacheDevice();
        saveSportHeart(info, uid, dataFrom);
        // Pause is the wall-clock span minus the active duration, in seconds. Example: 10:00:00 to
        // 10:40:00 with a duration of 2100 gives 300.
        int pauseTime = (int) ((info.getStopTime() / 1000 - info.getStartTime() / 1000) - info.getDuration());
        DataUtil.saveBlueToGpsSport(uid, info.getType(), info.getStartTime() / 1000, info.getStopTime() / 1000, info.getKcal(), info.getStep(), info.getDistance(), dataFrom, 0, pauseTime, 0, "1", false);
    }

    /**
     * Each parsed entry is one hour. attr1 is steps, attr2 is distance (multiplied by 10 here) and
     * attr3 is calories.
     */
    public static void saveStepTbData(Jl_Health_Data one) {
        List<ParseEntityObject> list = new JLStepParseImpl().parse(one);
        AwLog.v("HealthSync", "开始解析步数记录:dataList.size: " + list.size() + " ");
        if (list.size() == 0) return;
        long uid = ContextUtil.getCacheUid();
        String dataFrom = ContextUtil.getCacheDevice();
        int totalStep = 0;
        int totalDistance = 0;
        float totalCal = 0;
        DateUtil today = new DateUtil();
        // The divisor is the user's weight times 0.06, or 1 when that is zero. Example: weight 60
        // gives 3.6, so 90 calories becomes 25 in the detail.
        float weight = (float) (UserConfig.getInstance().getWeight() * 0.06);
        if (weight == 0) weight = 1;
        for (ParseEntityObject ent : list) {
            // An entry is used only when it has steps or calories; distance alone is not enough.
            if (ent.attr1 > 0 || ent.attr3 > 0) {
                int step = (int) ent.attr1;
                int distance = (int) ent.attr2 * 10;
                float calorie = (float) ent.attr3;
                int jnyUtilCal = (int) (calorie / weight);
                // Values above 65532 are replaced with 1. For calories the derived value is reset
                // too, because it was computed before the check.
                if (distance > 65532) {
                    distance = 1;
                    step = 1;
                }
                if (calorie > 65532) {
                    calorie = 1;
                    jnyUtilCal = 1;
                }
                totalStep += step;
                totalDistance += distance;
                totalCal += calorie;
                String detail_json = JsonUtils.toJson(DataUtil.getDetail(jnyUtilCal, step, distance));
                // The start is truncated to the top of the hour and the end set one hour later in
                // milliseconds, so repeated syncs hit the same hourly row.
                DateUtil hourStart = new DateUtil(ent.getStartTime(), false);
                hourStart.setMinute(0);
                hourStart.setSecond(0);
                ent.setStartTime(hourStart.getTimestamp());
                ent.setEndTime(ent.getStartTime() + 60 * 60 * 1000);
                AwLog.v("HealthSync", "步数记录:dataList data: " + hourStart.getY_M_D_H_M() + " 数据: " + ent.attr1 + " - " + ent.attr2 + " - " + ent.attr3);
                saveOneWalkSport(today, hourStart, uid, dataFrom, calorie, detail_json);

            }

        }
        boolean isEXIST_SPORT = false;
        // Only for today's record: if the day total in the walk table exceeds the synced hourly
        // steps, the difference is credited to the current hour.
        if (today.getY_M_D().equalsIgnoreCase(one.getTimeStr())) {
            TB_v3_walk walk = DataSupport.where("uid=? and date=? and data_from=?", uid + "",
                    today.getSyyyyMMddDate() + "", dataFrom + "").findFirst(TB_v3_walk.class);
            if (walk != null && walk.getStep() > totalStep) {
                int s_step = walk.getStep() - totalStep;
                float s_calorie, s_distance;
                if (walk.getDistance() > totalDistance) {
                    s_distance = walk.getDistance() - totalDistance;
                } else {
                    s_distance = 0;
                }
                if (walk.getCalorie() > totalCal) {
                    s_calorie = walk.getCalorie() - totalCal;
                } else {
                    s_calorie = 0;
                }
                // Integer steps per second over the seconds elapsed in this hour, with at least 1
                // second. Example: at 12:20:30 the span is 1230 seconds, so 3000 leftover steps
                // give 2 and the row is written. A rate of 6 or more writes nothing.
                int stepFreq = s_step / Math.max(1, today.getMinute() * 60 + today.getSecond());
                if (stepFreq < 6) {
                    // The current time and minute of day are captured before today is truncated to
                    // the hour, because they become the row's end.
                    long time = today.getUnixTimestamp();
                    int h_m = today.getHour() * 60 + today.getMinute();
                    today.setMinute(0);
                    today.setSecond(0);
                    TB_v3_sport_data data = DataSupport.where("uid=? and data_from=? and sport_type=? and start_uxtime=?", String.valueOf(uid),
                            dataFrom, "1", String.valueOf(today.getUnixTimestamp())).findFirst(TB_v3_sport_data.class);
                    if (data == null) {
                        data = new TB_v3_sport_data();
                        isEXIST_SPORT = false;
                    } else {
                        // For an existing hourly row, its stored steps and distance are added to
                        // the leftover, and the leftover calories are added to its stored
                        // calories.
                        Detail_data existData = JsonUtils.fromJson(data.getDetail_data(), Detail_data.class);
                        s_step += existData.getStep();
                        s_distance += existData.getDistance();
                        isEXIST_SPORT = true;
                    }
                    data.setUid(uid);
                    data.setData_from(dataFrom);
                    data.setEnd_uxtime(time);
                    data.setEnd_time(h_m);
                    data.setStart_uxtime(today.getUnixTimestamp());
                    data.setStart_time(today.getHour() * 60);
                    data.setCalorie(s_calorie + data.getCalorie());
                    data.setDetail_data(JsonUtils.toJson(DataUtil.getDetail((int) (data.getCalorie() / weight), s_step, s_distance)));
                    data.setSport_type(1);
                    data.setYear(today.getYear());
                    data.setMonth(today.getMonth());
                    data.setDay(today.getDay());
                    // An existing row is updated by id, and a new one is inserted.
                    if (!isEXIST_SPORT) {
                        data.save();
                    } else {
                        data.update(data.getId());
                    }
                }

            }

        }

    }

    /**
     * Converts the entry's millisecond bounds to seconds and stops at the first local row that
     * starts at or after the entry start, ends after the entry end and after the entry start,
     * reading that row's detail.
     */
    public static void changeWalkAndSave(ParseEntityObject ent, List<TB_v3_sport_data> localDATA) {
        double step = ent.attr1;
        double distance = ent.attr2;
        double cal = ent.attr3;
        long dateStart = ent.getStartTime() / 1000;
        long dateEnd = ent.getEndTime() / 1000;
        for (TB_v3_sport_data d : localDATA) {
            if ((d.getStart_uxtime() >= dateStart && dateStart < d.getEnd_uxtime()) && d.getEnd_uxtime() > dateEnd) {
                Detail_data old_tb = JsonUtils.fromJson(d.getDetail_data(), Detail_data.class);
                break;
            }
        }

    }

    /**
     * Upserts the hourly walk row keyed by user, device, type 1 and hour start. An existing row is
     * replaced only when its calories do not exceed the new value, so a smaller re-sync does not
     * shrink it.
     */
    public static void saveOneWalkSport(DateUtil today, DateUtil hourStart, long uid, String dataFrom, float calorie, String detail_json) {
        TB_v3_sport_data v3Sport = DataSupport.where("uid=? and data_from=? and sport_type=? and start_uxtime=?", String.valueOf(uid),
                dataFrom, "1", String.valueOf(hourStart.getUnixTimestamp())).findFirst(TB_v3_sport_data.class);
        if (v3Sport != null) {
            if (v3Sport.getCalorie() <= calorie) {
                v3Sport.setDetail_data(detail_json);
                v3Sport.setCalorie(calorie);
                // 3540 seconds is 59 minutes. While the hour is still running the end is now;
                // otherwise it is capped at minute 59. Example: hour 14:00 and now 14:20 gives
                // end_time 860, and now 16:00 gives 899.
                if ((v3Sport.getStart_uxtime() + 3540) > today.getUnixTimestamp()) {
                    v3Sport.setEnd_uxtime(today.getUnixTimestamp());
                    v3Sport.setEnd_time(today.getHour() * 60 + today.getMinute());
                } else {
                    v3Sport.setEnd_uxtime(v3Sport.getStart_uxtime() + 3540);
                    v3Sport.setEnd_time(v3Sport.getStart_time() + 59);
                }
                v3Sport.update(v3Sport.getId());
            }
        } else {
            TB_v3_sport_data data = new TB_v3_sport_data();
            data.setUid(uid);
            data.setData_from(dataFrom);
            data.setStart_uxtime(hourStart.getUnixTimestamp());
            // Because the hour start has minute 0, start_time is the hour times 60.
            data.setStart_time(hourStart.getHour() * 60 + hourStart.getMinute());
            if ((data.getStart_uxtime() + 3540) > today.getUnixTimestamp()) {
                data.setEnd_uxtime(today.getUnixTimestamp());
                data.setEnd_time(today.getHour() * 60 + today.getMinute());
            } else {
                data.setEnd_uxtime(data.getStart_uxtime() + 3540);
                data.setEnd_time(data.getStart_time() + 59);
            }
            data.setDetail_data(detail_json);
            data.setSport_type(1);
            data.setYear(hourStart.getYear());
            data.setMonth(hourStart.getMonth());
            data.setDay(hourStart.getDay());
            data.setCalorie(calorie);
            data.save();
        }
    }

    /**
     * Rebuilds per-minute heart rate, steps and speed from irregularly spaced samples, and returns
     * if there are none. utx is the previous sample time in seconds, starting at the session
     * start.
     */
    private static void saveSportHeart(JLSportRecord record, long uid, String dataFrom) {
        if (record.getDataList() == null) return;
        if (record.getDataList().size() == 0) return;

        int sport_type = record.getType();
        long utx = record.getStartTime() / 1000;
        int age = UserConfig.getInstance().getAge();
        int maxHr = DataUtil.getMaxHeart(age);
        int[] heartDetail = new int[6];
        LinkedList<Integer> per_minute_data = new LinkedList<>();//每分钟心率数据
        LinkedList<Integer> per_minute_step = new LinkedList<>();//每分钟步数
        ArrayList<Float> per_minute_speed = new ArrayList<>();//每分钟速度
        int second = 0;
        int utx_step = 0;
        float utx_speed = 0;
        for (JLSportRecord.Info sample : record.getDataList()) {
            int m_senond = (int) (sample.time / 1000 - utx);
            // Samples at or before the previous time are skipped.
            if (m_senond <= 0) continue;
            float speed = 0;
            if (sample.pace > 0) {
                // Speed is the interval divided by the pace, times 1000. Example: a 10-second
                // interval at pace 300 gives about 33.3.
                speed = (m_senond * 1.f) / (sample.pace) * 1000.f;
            }
            second += m_senond;
            // When the accumulated seconds reach 60 a minute closes. It takes this sample's heart
            // rate and zone, and the sample's steps and speed are split by the share of the
            // interval before the boundary. Example: 50 seconds accumulated plus a 20-second
            // interval gives 10 overflow seconds, so 30 steps split 15 to the closing minute and
            // 15 carried.
            if (second >= 60) {
                AwLog.i("HealthSync", sample.toString());
                int h_lv = DataUtil.getHeartLev(maxHr, sample.heart);
                // A level of -1 is not counted; other levels index the six-slot zone histogram.
                if (h_lv != -1) heartDetail[h_lv]++;
                per_minute_data.add(sample.heart);
                second = second - 60;
                int step = (int) ((sample.stepFreq * 1.f / m_senond) * (m_senond - second));
                float speed_one = (m_senond - second) * (speed / m_senond);
                per_minute_step.add(utx_step + step);//每分钟步数
                per_minute_speed.add(utx_speed + speed_one);//每分钟速度
                utx_step = sample.stepFreq - step;
                utx = sample.time / 1000;
                utx_speed = speed - speed_one;
            } else {
                utx_step = utx_step + sample.stepFreq;
                utx_speed = utx_speed + speed;
                utx = sample.time / 1000;
            }
        }
        // A partial last minute is appended using the last sample's heart rate and the carried
        // steps and speed.
        if (second > 0) {
            int h = record.getDataList().get(record.getDataList().size() - 1).heart;
            per_minute_data.add(h);
            per_minute_step.add(utx_step);

            per_minute_speed.add(utx_speed);
            int h_lv = DataUtil.getHeartLev(maxHr, h);
            if (h_lv != -1) heartDetail[h_lv]++;
        }

        AwLog.i("HealthSync", "结算出来的每分钟数据" + per_minute_data.size());
        AwLog.v("HealthSync", per_minute_data);

        // The heart record is dated by the session's stop time.
        DateUtil endTimeDu = new DateUtil(record.getStopTime(), false);

        DataUtil.saveTb51Heart(uid, age, endTimeDu.getYear(), endTimeDu.getMonth(), endTimeDu.getDay(),
                record.getStartTime() / 1000, record.getStopTime() / 1000, DataUtil.getDetail51(heartDetail), dataFrom, 0,
                JsonUtils.toJson(per_minute_data), sport_type, per_minute_step, per_minute_speed);
    }

}
