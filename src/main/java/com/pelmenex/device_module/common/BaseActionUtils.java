/*
 * Builds the IntentFilters that the watch receiver and the scale receiver register with; each
 * filter names exactly the actions its receiver's onReceive tells apart. Every call returns a new
 * filter.
 */
package com.pelmenex.device_module.common;

import android.content.IntentFilter;

import com.pelmenex.ble_module.pelmenex.bluetooth.LFBle;
import com.pelmenex.ble_module.services.BleNewService;

/**
 * The broadcast filters the device module's receivers listen with.
 */
public class BaseActionUtils {
    /** What the watch link reports (BluetoothCallbackReceiver). */
    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(BleNewService.ACTION_INIT);
        filter.addAction(BleNewService.ACTION_CONNECT);
        return filter;
    }

    /** What the body scale link reports. */
    public static IntentFilter getLFIntentFilter() {
        // An action added here also needs its own branch in LFBluetoothCallbackReceiver.onReceive,
        // or its broadcasts arrive and are dropped.
        IntentFilter filter = new IntentFilter(LFBle.ACTION_CONNECT);
        filter.addAction(LFBle.ACTION_PROGRESS);
        filter.addAction(LFBle.ACTION_WEIGHT);
        return filter;
    }
}
