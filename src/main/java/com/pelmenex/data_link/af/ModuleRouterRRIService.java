/*
 * Singleton that queries the LitePal TB_rri_data table to choose which source's RRI records to use
 * for a user on a given day.
 */
package com.pelmenex.data_link.af;

import com.pelmenex.device_module.common.sql.TB_rri_data;

import org.litepal.crud.DataSupport;

/**
 * The RRI data the watches sent, as stored in the database.
 */
public class ModuleRouterRRIService {
    private static final ModuleRouterRRIService INSTANCE = new ModuleRouterRRIService();

    public static ModuleRouterRRIService getInstance() {
        return INSTANCE;
    }

    /**
     * The source whose RRI records are used for a day: dataFrom when it has records that day, else
     * the source of any record of the day, else "".
     */
    public String getRRIHasDataFrom(long uid, String date, String dataFrom) {
        // A null dataFrom skips straight to the fallback query.
        if (dataFrom != null && DataSupport.isExist(TB_rri_data.class, "uid=? and data_from=? and date=?", String.valueOf(uid), dataFrom, date)) {
            return dataFrom;
        }
        // With several sources that day, the pick is whichever matching row LitePal returns first.
        TB_rri_data any = DataSupport.where("uid=? and date=?", String.valueOf(uid), date).findFirst(TB_rri_data.class);
        // An empty string, not null, means the day has no records at all.
        return any == null ? "" : any.getData_from();
    }
}
