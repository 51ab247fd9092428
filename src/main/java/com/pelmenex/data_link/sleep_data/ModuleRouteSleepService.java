/*
 * Answers a SleepDataDay in place. getDaySleep turns time_unix into a yyyyMMdd date and looks up
 * one final sleep row for that user, device and date. It then parses the row's JSON segments into
 * SleepDownData2 objects, and the caller reads the result from the object it passed.
 */
package com.pelmenex.data_link.sleep_data;

import com.google.gson.reflect.TypeToken;
import com.pelmenex.device_module.common.sql.sleep.TB_SLEEP_Final_DATA;
import com.pelmenex.lib_common.date.DateUtil;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * The sleep the watches sent, as stored in the database.
 */
public class ModuleRouteSleepService {
    private static final ModuleRouteSleepService INSTANCE = new ModuleRouteSleepService();

    public static ModuleRouteSleepService getInstance() {
        return INSTANCE;
    }

    /** Fills in the sleep stored for the day of data.time_unix. */
    public void getDaySleep(SleepDataDay data) {
        // Writes date before the lookup, so the caller sees which day was asked for even when
        // nothing is found.
        data.date = new DateUtil(data.time_unix, true).getSyyyyMMddDate();
        TB_SLEEP_Final_DATA row = DataSupport.where("uid=? and data_from=? and date=?", String.valueOf(data.uid),
                data.data_from, data.date).findFirst(TB_SLEEP_Final_DATA.class);
        // Clears any earlier answer, so a reused request does not keep old sleep.
        if (row == null) {
            data.sleepDownData1 = null;
            return;
        }
        List<SleepDownData2> segments = new com.google.gson.Gson().fromJson(row.getSleep_segment(),
                new TypeToken<List<SleepDownData2>>() {
                }.getType());
        data.sleepDownData1 = new SleepDownData1(row.getStart_time(), row.getEnd_time(), segments);
    }
}
