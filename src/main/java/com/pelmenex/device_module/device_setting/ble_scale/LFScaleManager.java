/*
 * Writes scale bindings and weighings through LitePal, always keyed by the user id, so each user's
 * rows are found, replaced and deleted separately. The scale's MAC ties each weighing to a scale.
 */
package com.pelmenex.device_module.device_setting.ble_scale;

import com.pelmenex.ble_module.pelmenex.bean.LFWeightData;
import com.peng.ppscalelibrary.BleManager.Model.BleDeviceModel;

import org.litepal.crud.DataSupport;

/**
 * Keeps the body scales bound to each user and their weighings.
 */
public class LFScaleManager {
    private static final LFScaleManager INSTANCE = new LFScaleManager();

    public static LFScaleManager getInstance() {
        return INSTANCE;
    }

    /** Binds the scale to the user unless it is already. */
    public void bindLFScale(long uid, BleDeviceModel device) {
        // Each pair of user and MAC is stored once; the same scale under another uid gets its own
        // row.
        if (DataSupport.isExist(TB_lf_scale.class, "uid=? and mac=?", String.valueOf(uid), device.getDeviceMac())) {
            return;
        }
        TB_lf_scale scale = new TB_lf_scale();
        scale.setUid(uid);
        scale.setMac(device.getDeviceMac());
        scale.setName(device.getDeviceName());
        scale.save();
    }

    /** Stores the weighing for the user; the same weighing stored again replaces the row. */
    public void accessWeight(long uid, LFWeightData data) {
        TB_lf_weight row = new TB_lf_weight();
        row.setUid(uid);
        row.setMac(data.getMac());
        row.setWeight(data.getWeight());
        row.setTime(data.getTime());
        // User, MAC and timestamp together identify a weighing. A matching row is updated in
        // place, for example with a new weight for the same time; otherwise a new row is added.
        row.saveOrUpdate("uid=? and mac=? and time=?", String.valueOf(uid), data.getMac(), String.valueOf(data.getTime()));
    }

    /** Unbinds the user's scales. */
    public int deleteLFScale(long uid) {
        // Returns the number of rows removed, which is 0 if the user had none. The user's
        // weighings are kept.
        return DataSupport.deleteAll(TB_lf_scale.class, "uid=?", String.valueOf(uid));
    }
}
