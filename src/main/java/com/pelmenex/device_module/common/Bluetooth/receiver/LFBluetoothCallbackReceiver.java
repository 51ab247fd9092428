/*
 * Splits the body scale link's broadcasts into connection, live weight and final weighing, each
 * with its own hook. The connection hook also binds the connected scale to the cached user through
 * LFScaleManager, so a subclass that overrides it must call super or the scale is never bound.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelmenex.ble_module.pelmenex.bean.LFWeightData;
import com.pelmenex.ble_module.pelmenex.bluetooth.LFBle;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.ble_scale.LFScaleManager;
import com.peng.ppscalelibrary.BleManager.Model.BleDeviceModel;

/**
 * Hears the body scale link's broadcasts; a scale that connects is bound to the user.
 * Subclasses take the connection, live weight and locked weighings.
 */
public class LFBluetoothCallbackReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (LFBle.ACTION_CONNECT.equals(action)) {
            connectStatue(intent.getBooleanExtra(LFBle.EXTRA_CONNECTED, false),
                    (BleDeviceModel) intent.getSerializableExtra(LFBle.EXTRA_DEVICE));
        } else if (LFBle.ACTION_PROGRESS.equals(action)) {
            // A progress broadcast without a weight extra reads as 0.
            onProgressData(intent.getDoubleExtra(LFBle.EXTRA_WEIGHT, 0));
        } else if (LFBle.ACTION_WEIGHT.equals(action)) {
            onWeightData((LFWeightData) intent.getSerializableExtra(LFBle.EXTRA_WEIGHT));
        }
    }

    public void connectStatue(boolean isConnect, BleDeviceModel device) {
        // Only a connect that carries a device leads to a bind; a disconnect or a missing device
        // does nothing.
        if (isConnect && device != null) {
            LFScaleManager.getInstance().bindLFScale(ContextUtil.getCacheUid(), device);
        }
    }

    public void onWeightData(LFWeightData weightData) {
    }

    public void onProgressData(double weight) {
    }
}
