/*
 * Picks a storage table by the BluetoothOperation family checks and keeps strings under fixed keys
 * there, so the same key can hold different content depending on which family is current. The
 * typed getters parse the stored JSON. When nothing comes back, they return a newly constructed
 * object instead of null. The earphone info is always read from its own table, whatever the
 * current family is.
 */
package com.pelmenex.device_module.device_setting.configure;

import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.receiver.iv.dao.DeviceBaseInfoSqlUtil;
import com.pelmenex.device_module.common.Bluetooth.receiver.mtk.dao.Mtk_DeviceBaseInfoSqlUtil;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.PbDeviceInfoSqlUtil;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.PbEarphoneDeviceInfoSqlUtil;
import com.pelmenex.device_module.common.Bluetooth.receiver.zg.ZGDataParsePresenter;
import com.pelmenex.device_module.common.sql.PbEarphoneBaseInfo;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.JsonUtils;
import com.pelmenex.device_module.device_setting.heart.bean.AutoHeartStatue;
import com.pelmenex.device_module.device_setting.heart.bean.HeartGuidanceStatue;

/**
 * What the current watch stored about itself, read from its family's base-info table.
 */
public class DeviceUtils {
    /**
     * These keys name entries within a family's table. They do not pick the table, which read and
     * write choose from the current family.
     */
    public static final String KEY_INFO = "com.pelmenex.Firmware_Information";
    public static final String KEY_SETTING = "com.pelmenex.Firmware_Message_Device_Setting_Other";
    public static final String KEY_AUTO_HEART = "com.pelmenex.Firmware_Message_Auto_Heart";
    public static final String KEY_HEART_GUIDANCE = "com.pelmenex.Firmware_Message_Heart_Guidance";

    /** The content stored under the key for the current watch's family, or null. */
    static String read(String key) {
        // The checks run in this order, so a family that matches two checks uses the first one. JL
        // BLE watches share the iv table.
        if (BluetoothOperation.isIv() || BluetoothOperation.isJlBle()) {
            return DeviceBaseInfoSqlUtil.getDeviceBaseInfo(ContextUtil.app, key);
        } else if (BluetoothOperation.isMtk() || BluetoothOperation.isMTKEarphone()) {
            return Mtk_DeviceBaseInfoSqlUtil.getDeviceBaseInfo(ContextUtil.app, key);
        } else if (BluetoothOperation.isZg()) {
            return ZGDataParsePresenter.getZGBaseInfo(ContextUtil.app, key);
        } else if (BluetoothOperation.isProtoBuf()) {
            return PbDeviceInfoSqlUtil.getDeviceBaseInfo(ContextUtil.app, key);
        }
        // With no family matched, null comes back, and the typed read turns that into a default
        // object.
        return null;
    }

    /**
     * Does nothing when no family matches, so a value saved then is not kept anywhere.
     */
    static void write(String key, String content) {
        if (BluetoothOperation.isIv() || BluetoothOperation.isJlBle()) {
            DeviceBaseInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, key, content);
        } else if (BluetoothOperation.isMtk() || BluetoothOperation.isMTKEarphone()) {
            Mtk_DeviceBaseInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, key, content);
        } else if (BluetoothOperation.isZg()) {
            ZGDataParsePresenter.updateZGBaseInfo(key, content);
        } else if (BluetoothOperation.isProtoBuf()) {
            PbDeviceInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, key, content);
        }
    }

    /**
     * The class needs an accessible no-argument constructor; a failed newInstance becomes an
     * IllegalStateException rather than a null result.
     */
    private static <T> T read(String key, Class<T> type) {
        String json = read(key);
        T value = json == null ? null : JsonUtils.fromJson(json, type);
        if (value == null) {
            try {
                value = type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }

    /** The watch's model and firmware version; empty when it reported none. */
    public static FMdeviceInfo getDeviceInfo() {
        // Every call reads the table and parses it again, returning a new object each time.
        // Changing that object stores nothing until saveDeviceInfo is called.
        return read(KEY_INFO, FMdeviceInfo.class);
    }

    /** Keeps what the linked watch reported of itself. */
    public static void saveDeviceInfo(FMdeviceInfo info) {
        write(KEY_INFO, JsonUtils.toJson(info));
    }

    /** The watch settings kept on the phone; the defaults when none are. */
    public static DeviceSettingLocal localDeviceSetting() {
        // With nothing stored, this returns a fresh DeviceSettingLocal, so every boolean flag
        // reads false.
        return read(KEY_SETTING, DeviceSettingLocal.class);
    }

    public static AutoHeartStatue autoHeartStatue() {
        return read(KEY_AUTO_HEART, AutoHeartStatue.class);
    }

    public static void saveAutoHeartStatue(AutoHeartStatue statue) {
        write(KEY_AUTO_HEART, JsonUtils.toJson(statue));
    }

    public static HeartGuidanceStatue heartGuidanceStatue() {
        return read(KEY_HEART_GUIDANCE, HeartGuidanceStatue.class);
    }

    public static final String KEY_CTP = "com.pelmenex.Firmware_Ctp";

    /** The touch-panel firmware code the watch reported, or null when it has none. */
    public static String getDeviceCtp() {
        // Returns the raw string, not JSON, with no fallback, so null reaches the caller
        // unchanged.
        return read(KEY_CTP);
    }

    /** Keeps the touch-panel firmware code the linked watch reported. */
    public static void saveDeviceCtp(String ctp) {
        // Stored as given, without JSON encoding, so getDeviceCtp returns exactly this string.
        write(KEY_CTP, ctp);
    }

    /** The bound earphone's model and firmware version; empty when it reported none. */
    public static FMdeviceInfo getDeviceInfoEarphone() {
        // Read by key from the earphone table only, whatever the current family is. A missing row
        // and a row with null content both give an empty FMdeviceInfo.
        PbEarphoneBaseInfo row = PbEarphoneDeviceInfoSqlUtil.getDeviceBaseInfoByKey(KEY_INFO);
        FMdeviceInfo info = row == null || row.getContent() == null ? null : JsonUtils.fromJson(row.getContent(), FMdeviceInfo.class);
        return info == null ? new FMdeviceInfo() : info;
    }

    public static final String KEY_FIR_ADDRESS = "com.pelmenex.Firmware_Dfu_Address";

    /** The watch's firmware and resource start addresses (hex), stored as "firmware,resource"; "" each when unknown. */
    public static String[] getDeviceFirAddress() {
        String stored = read(KEY_FIR_ADDRESS);
        // Splits on commas and trims each part. For example, "8000, 9000" gives {"8000", "9000"},
        // a value with no comma gives {value, ""}, and null gives two empty strings. Any parts
        // after the second are dropped.
        String[] parts = stored == null ? new String[0] : stored.split(",");
        return new String[]{parts.length > 0 ? parts[0].trim() : "", parts.length > 1 ? parts[1].trim() : ""};
    }
}
