/*
 * Keeps the bound watch's address, name and SDK type in preferences and answers questions from
 * them, and reads the live link state from BleNewService. Every getter reads the stored value
 * again on each call, so isBind and the SDK checks see a bind() at once. The SDK checks compare
 * the stored type as an exact, case-sensitive string, so an unset or empty type matches none of
 * them.
 */
package com.pelmenex.device_module.common.Bluetooth;

import android.content.Context;
import android.text.TextUtils;

import com.pelmenex.device_module.common.utils.PrefUtil;

/**
 * The state of the watch link as the device module keeps it.
 */
public class BluetoothOperation {

    /**
     * Gets the application context through reflection on ActivityThread.currentApplication, so the
     * static methods here need no context passed in. Any reflection failure is rethrown as an
     * IllegalStateException.
     */
    static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether a watch is bound: the address of the current device is stored. */
    public static boolean isBind() {
        // An unset or empty address, which is what bind("", ...) leaves, counts as not bound.
        return !TextUtils.isEmpty(getBindAddress());
    }

    public static String getBindAddress() {
        return PrefUtil.getString(app(), "com.pelmenex.Bluetooth_Device_Address_Current_Device");
    }

    /** Binds the watch a link reported connected: its address, name and SDK ("" each to unbind). */
    public static void bind(String address, String name, String sdkType) {
        // All three values are written on each call, so binding a new watch overwrites the old one
        // instead of adding a second.
        PrefUtil.save(app(), "com.pelmenex.Bluetooth_Device_Address_Current_Device", address);
        PrefUtil.save(app(), "com.pelmenex.Bluetooth_Device_Name_Current_Device", name);
        PrefUtil.save(app(), KEY_SDK_TYPE, sdkType);
    }

    /** Which SDK talks to the current watch: "protobuf", "jl" or "mtk". */
    public static final String KEY_SDK_TYPE = "com.pelmenex.Bluetooth_Device_Sdk_Type_Current_Device";

    public static boolean isProtoBuf() {
        return "protobuf".equals(PrefUtil.getString(app(), KEY_SDK_TYPE));
    }

    public static boolean isMtk() {
        return "mtk".equals(PrefUtil.getString(app(), KEY_SDK_TYPE));
    }

    /** Whether the watch link is up. */
    public static boolean isConnected() {
        com.pelmenex.ble_module.services.BleNewService service = com.pelmenex.ble_module.services.BleNewService.getInstance();
        // When no service is running, the link counts as not connected.
        return service != null && service.isConnected();
    }

    /** Drops the commands still waiting to be written to the watch. */
    public static void clearQueue() {
        com.pelmenex.ble_module.task.ThreadExecutorManager.getInstance().clearQueue();
    }

    public static boolean isIv() {
        return "iv".equals(PrefUtil.getString(app(), KEY_SDK_TYPE));
    }

    public static boolean isMTKEarphone() {
        return "mtk_earphone".equals(PrefUtil.getString(app(), KEY_SDK_TYPE));
    }

    public static boolean isZg() {
        return "zg".equals(PrefUtil.getString(app(), KEY_SDK_TYPE));
    }

    /** Whether the current watch talks through the Jieli SDK. */
    public static boolean isJlBle() {
        return "jl".equals(PrefUtil.getString(app(), KEY_SDK_TYPE));
    }

    /** True when Bluetooth is on; else asks the user to turn it on (answer in onActivityResult). */
    public static boolean checkBluetooth(android.app.Activity activity, int requestCode) {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            return true;
        }
        // The user's answer reaches the activity's onActivityResult with requestCode; this method
        // returns false at once and does not wait for that answer.
        activity.startActivityForResult(new android.content.Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
        return false;
    }

    /** Whether a sport-voice earphone is bound: the name of the current earphone is stored. */
    public static boolean isSportVoice() {
        // The earphone has its own name key, separate from the watch's, so a watch and an earphone
        // can both be bound at the same time.
        return !TextUtils.isEmpty(PrefUtil.getString(app(), "com.pelmenex.Bluetooth_Device_Name_Current_EARPHONE"));
    }
}
