/*
 * One eagerly created instance serves all callers, and both methods go straight to LitePal with a
 * mac=? condition.
 */
package com.pelmenex.device_module.device_firmware_upgrade.data;

import com.pelmenex.device_module.common.sql.TB_FM_download;

import org.litepal.crud.DataSupport;

/**
 * The firmware links kept per device MAC (TB_FM_download).
 */
public class FirmwareUpgradeParamsBiz {
    private static final FirmwareUpgradeParamsBiz INSTANCE = new FirmwareUpgradeParamsBiz();

    public static FirmwareUpgradeParamsBiz getInstance() {
        return INSTANCE;
    }

    public boolean queryMacExists(String mac) {
        return DataSupport.isExist(TB_FM_download.class, "mac=?", mac);
    }

    /** Gives the MAC's row the record's link. */
    public void uploadMacUrl(TB_FM_download record) {
        // A fresh object carrying only the URL is applied to every row whose mac matches; with no
        // match, nothing is written and no row is added.
        TB_FM_download values = new TB_FM_download();
        values.setUrl(record.getUrl());
        values.updateAll("mac=?", record.getMac());
    }
}
