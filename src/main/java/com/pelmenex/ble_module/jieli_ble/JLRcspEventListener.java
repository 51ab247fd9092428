/*
 * Only onHealthDataChange is overridden. The raw record is turned into a Jl_Health_Data by
 * JLHealthEntity.fromData, stored first, and then handed to the save method for its type.
 */
package com.pelmenex.ble_module.jieli_ble;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspEventListener;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.JLHealthEntity;
import com.pelmenex.device_module.common.sql.Jl_Health_Data;

/**
 * The JL health sync: each record the watch sends is kept as a Jl_Health_Data row (one per user,
 * type and day) and parsed into the sleep, SpO2, heart, sport or step tables by its type.
 */
public class JLRcspEventListener extends OnRcspEventListener {

    @Override
    public void onHealthDataChange(BluetoothDevice device, byte[] data) {
        Jl_Health_Data one = JLHealthEntity.fromData(data);
        // fromData gives null when the bytes are too short for a record. Such data is logged and
        // nothing is stored.
        if (one == null) {
            AwLog.e("HealthSync", "health record too short");
            return;
        }
        // The row with the same uid, type and timeStr is updated if it exists and inserted
        // otherwise. A record sent again for the same day therefore replaces the earlier row
        // instead of adding a second one.
        one.saveOrUpdate("uid=? and type=? and timeStr=?", String.valueOf(one.getUid()),
                String.valueOf(one.getType()), one.getTimeStr());
        switch (one.getType()) {
            case JLHealthEntity.DATA_TYPE_SLEEP:
                JLHealthEntity.saveSleepTbData(one);
                break;
            case JLHealthEntity.DATA_TYPE_BLOOD_OXYGEN:
                JLHealthEntity.saveSPo2TbData(one);
                break;
            case JLHealthEntity.DATA_TYPE_HEART_RATE:
                JLHealthEntity.saveHeartTbData(one);
                break;
            case JLHealthEntity.DATA_TYPE_SPORT_INFO:
                JLHealthEntity.saveSportTbData(one);
                break;
            case JLHealthEntity.DATA_TYPE_STEP:
                JLHealthEntity.saveStepTbData(one);
                break;
            // Any other type is kept only as the Jl_Health_Data row saved above.
            default:
                break;
        }
    }
}
