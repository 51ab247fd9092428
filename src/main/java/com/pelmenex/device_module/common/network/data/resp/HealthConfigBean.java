/*
 * Answer to the health-config request, filled by Gson by field name. Each switch is a boolean that
 * reads false when the server leaves it out, so a missing key looks the same as an explicit false.
 */
package com.pelmenex.device_module.common.network.data.resp;

/**
 * The server's health-function switches of one watch model (dm) for a user.
 */
public class HealthConfigBean {
    private int retCode;
    /**
     * Null when the answer has no data object, so check it before reading any switch.
     */
    private DataBean data;

    public int getRetCode() {
        return retCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The model key exactly as the server returns it; null when missing.
         */
        private String dm;
        private boolean wearing_position;
        private boolean supportUserGuide;
        private boolean heart_hit_guidance;
        private boolean autonomously_set_welcome_page;
        private boolean ctrl_historicalHR;
        private boolean sports_22_identification;
        private boolean sports_dancing_identification;
        private boolean autenna_24h_identification;

        public String getDm() {
            return dm;
        }

        public boolean isWearing_position() {
            return wearing_position;
        }

        public boolean isSupportUserGuide() {
            return supportUserGuide;
        }

        public boolean isHeart_hit_guidance() {
            return heart_hit_guidance;
        }

        public boolean isAutonomously_set_welcome_page() {
            return autonomously_set_welcome_page;
        }

        public boolean isCtrl_historicalHR() {
            return ctrl_historicalHR;
        }

        public boolean isSports_22_identification() {
            return sports_22_identification;
        }

        public boolean isSports_dancing_identification() {
            return sports_dancing_identification;
        }

        public boolean isAutenna_24h_identification() {
            return autenna_24h_identification;
        }
    }
}
