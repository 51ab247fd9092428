/*
 * Splits the watch link's broadcasts by action and calls one empty hook for each, which subclasses
 * override. Any other action is ignored.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelmenex.ble_module.services.BleNewService;

/**
 * Hears the watch link's broadcasts (BaseActionUtils.getIntentFilter): the link set up, and the
 * watch connected or lost. Subclasses take what they need.
 */
public class BluetoothCallbackReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (BleNewService.ACTION_INIT.equals(intent.getAction())) {
            onBluetoothInit();
        } else if (BleNewService.ACTION_CONNECT.equals(intent.getAction())) {
            // A broadcast without the connected extra is taken as a disconnect.
            connectStatue(intent.getBooleanExtra(BleNewService.EXTRA_CONNECTED, false));
        }
    }

    public void onBluetoothInit() {
    }

    public void connectStatue(boolean isConnect) {
    }
}
