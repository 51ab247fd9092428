/*
 * Caches each model's server settings as JSON in shared preferences under a key for each model,
 * and every getter reads from that cache. The getters therefore return their fallbacks until
 * downloadSettings has succeeded at least once for the model. Both downloads block on the network
 * through execute(), so callers run them off the main thread. Network errors are only printed.
 */
package com.pelmenex.device_module.device_setting.configure;

import com.pelmenex.data_link.TB_health_config;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.data.resp.DeviceSettingsDownCode;
import com.pelmenex.device_module.common.network.data.resp.HealthConfigBean;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.JsonUtils;
import com.pelmenex.device_module.common.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's settings of each watch model, kept on the phone once downloaded, and the user's
 * health configuration (TB_health_config).
 */
public class DeviceSettingsBiz {
    /**
     * Each model's key is this prefix plus the model string, so two models never share a cached
     * entry.
     */
    private static final String KEY = "com.pelmenex.Device_Settings_";
    private static final DeviceSettingsBiz INSTANCE = new DeviceSettingsBiz();

    public static DeviceSettingsBiz getInstance() {
        return INSTANCE;
    }

    /** The stored settings of the model, or null. */
    public DeviceSettingsDownCode.DataBean getSettings(String model) {
        return JsonUtils.fromJson(PrefUtil.getString(ContextUtil.app, KEY + model), DeviceSettingsDownCode.DataBean.class);
    }

    /**
     * Downloads the model's settings and keeps them (on the caller's thread); the stored ones when
     * the server can't be reached. The setting items, empty when there are none.
     */
    public List<DeviceSettingsDownCode.DataBean.SettingBean> downloadSettings(String model) {
        try {
            DeviceSettingsDownCode code = NetFactory.getInstance().getApi().getDeviceSettings(model).execute().body();
            // Only a success code that comes with data overwrites the cache; a failed or empty
            // answer leaves the last good copy in place.
            if (code != null && code.getRetCode() == 0 && code.getData() != null) {
                PrefUtil.save(ContextUtil.app, KEY + model, JsonUtils.toJson(code.getData()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads back from the cache rather than the response, so the online and offline paths
        // return their result the same way.
        DeviceSettingsDownCode.DataBean data = getSettings(model);
        return data == null || data.getSetting() == null ? new ArrayList<>() : data.getSetting();
    }

    /** Downloads the user's health configuration for the model into TB_health_config. */
    public void downloadHealthConfig(long uid, String model) {
        try {
            HealthConfigBean bean = NetFactory.getInstance().getApi().getHealthConfig(uid, model).execute().body();
            // There is one config row per user: saveOrUpdate on uid replaces the previous config,
            // even when that config came from another model.
            if (bean != null && bean.getRetCode() == 0 && bean.getData() != null) {
                TB_health_config config = new TB_health_config();
                config.setUid(uid);
                config.setConfig(JsonUtils.toJson(bean.getData()));
                config.saveOrUpdate("uid=?", String.valueOf(uid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The firmware model code of the model, 0 when unknown. */
    public int getModelDfu(String model) {
        DeviceSettingsDownCode.DataBean data = getSettings(model);
        // Each getter loads and parses the whole cached JSON again; nothing is kept in memory
        // between calls.
        return data == null ? 0 : data.getModel_dfu();
    }

    /** The suffix of the model's firmware file name, "" when unknown. */
    public String getSuffix(String model) {
        DeviceSettingsDownCode.DataBean data = getSettings(model);
        return data == null || data.getSuffix() == null ? "" : data.getSuffix();
    }

    /**
     * The platform number from the model's cached settings, or 0 when none are cached.
     */
    public int getDevPlatform(String model) {
        DeviceSettingsDownCode.DataBean data = getSettings(model);
        return data == null ? 0 : data.getPlatform();
    }

    /** The value of the current watch's setting item of this type, 0 when it has none. */
    public int getSupportValueInt(int type) {
        // The model comes from DeviceUtils.getDeviceInfo(), so the result is 0 until that model's
        // settings have been downloaded.
        DeviceSettingsDownCode.DataBean data = getSettings(DeviceUtils.getDeviceInfo().getModel());
        if (data != null && data.getSetting() != null) {
            for (DeviceSettingsDownCode.DataBean.SettingBean bean : data.getSetting()) {
                if (bean.getType() == type) {
                    // If the list repeats a type, the first matching item wins.
                    return bean.getValue();
                }
            }
        }
        return 0;
    }
}
