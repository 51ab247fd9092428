/*
 * Reads one day's step, distance and calorie totals for a user and a source device from the
 * TB_v3_walk table, through one shared instance, and hands them out as a V3_walk.
 */
package com.pelmenex.data_link.walk_29_data;

import com.pelmenex.device_module.common.sql.TB_v3_walk;

import org.litepal.crud.DataSupport;

/**
 * The day totals the watches sent, as stored in the database.
 */
public class ModuleRouteWalkService {
    private static final ModuleRouteWalkService INSTANCE = new ModuleRouteWalkService();

    public static ModuleRouteWalkService getInstance() {
        return INSTANCE;
    }

    /** The totals of the day (yyyyMMdd) from the device, or null when none is stored. */
    public V3_walk getWalk(long uid, String date, String dataFrom) {
        // When several rows match the uid, day and source, only the first one found is used.
        TB_v3_walk row = DataSupport.where("uid=? and date=? and data_from=?", String.valueOf(uid), date, dataFrom)
                .findFirst(TB_v3_walk.class);
        return row == null ? null : new V3_walk(row.getStep(), row.getDistance(), row.getCalorie());
    }
}
