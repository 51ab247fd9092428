/*
 * Answer to the settings request, filled by Gson from JSON keys named after its fields. Missing
 * numbers stay 0, and missing objects and lists stay null.
 */
package com.pelmenex.device_module.common.network.data.resp;

import java.util.List;

/**
 * The server's settings of one watch model: its firmware names (dfu model code, file suffix,
 * platform) and which setting items it has (type, shown or not, value).
 */
public class DeviceSettingsDownCode {
    private int retCode;
    /**
     * Null if the answer carries no data object.
     */
    private DataBean data;

    public int getRetCode() {
        return retCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String model;
        private int model_dfu;
        private String suffix;
        private int platform;
        /**
         * One entry per setting item. It is null, not empty, when the key is missing.
         */
        private List<SettingBean> setting;

        public String getModel() {
            return model;
        }

        public int getModel_dfu() {
            return model_dfu;
        }

        public String getSuffix() {
            return suffix;
        }

        public int getPlatform() {
            return platform;
        }

        public List<SettingBean> getSetting() {
            return setting;
        }

        public static class SettingBean {
            private int type;
            /**
             * show and value are the ints the server sends; when missing they read 0.
             */
            private int show;
            private int value;

            public int getType() {
                return type;
            }

            public int getShow() {
                return show;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
