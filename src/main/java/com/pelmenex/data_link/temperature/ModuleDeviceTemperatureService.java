/*
 * Singleton lookup: getLatestTemperatureData sorts all of the user's readings by time, newest
 * first, and wraps the first row in a TemperatureBean.
 */
package com.pelmenex.data_link.temperature;

import com.pelmenex.device_module.common.sql.TB_body_temperature;

import org.litepal.crud.DataSupport;

/**
 * The body temperature readings the watches sent, as stored in the database.
 */
public class ModuleDeviceTemperatureService {
    private static final ModuleDeviceTemperatureService INSTANCE = new ModuleDeviceTemperatureService();

    public static ModuleDeviceTemperatureService getInstance() {
        return INSTANCE;
    }

    /** The user's latest reading, or null. */
    public TemperatureBean getLatestTemperatureData(long uid) {
        // There is no data_from filter, so the newest reading from any of the user's devices is
        // returned.
        TB_body_temperature row = DataSupport.where("uid=?", String.valueOf(uid)).order("time desc").findFirst(TB_body_temperature.class);
        return row == null ? null : new TemperatureBean(row);
    }
}
