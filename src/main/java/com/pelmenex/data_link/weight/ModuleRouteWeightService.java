/*
 * Reads a user's stored scale weighings from the TB_lf_weight table, through one shared instance,
 * and turns each row into a ScaleBodyFat.
 */
package com.pelmenex.data_link.weight;

import com.pelmenex.device_module.device_setting.ble_scale.TB_lf_weight;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * The weighings the scales sent, as stored in the database.
 */
public class ModuleRouteWeightService {
    private static final ModuleRouteWeightService INSTANCE = new ModuleRouteWeightService();

    public static ModuleRouteWeightService getInstance() {
        return INSTANCE;
    }

    /** The user's latest weighings, newest first, at most limit of them. */
    public List<ScaleBodyFat> getDataByLimit(long uid, int limit) {
        List<ScaleBodyFat> list = new ArrayList<>();
        for (TB_lf_weight row : DataSupport.where("uid=?", String.valueOf(uid)).order("time desc").limit(limit)
                .find(TB_lf_weight.class)) {
            // Stored times are in milliseconds and ScaleBodyFat takes seconds, so each time is
            // divided by 1000, e.g. 5000 becomes 5. The weight is narrowed to float.
            list.add(new ScaleBodyFat(row.getTime() / 1000, (float) row.getWeight()));
        }
        return list;
    }
}
