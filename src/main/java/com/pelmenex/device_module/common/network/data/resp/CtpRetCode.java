/*
 * Answer body read by Gson. Fields missing from the JSON stay 0 or null.
 */
package com.pelmenex.device_module.common.network.data.resp;

/**
 * The answer to a touch-panel check: the newest touch-panel firmware the server holds.
 */
public class CtpRetCode {
    private int retCode;
    /**
     * Null when the answer has no newTp object, so check it before reading the URL or the code.
     */
    private NewTp newTp;

    public int getRetCode() {
        return retCode;
    }

    public NewTp getNewTp() {
        return newTp;
    }

    public static class NewTp {
        private String verificationCode;
        private String tpUrl;

        public String getVerificationCode() {
            return verificationCode;
        }

        public String getTpUrl() {
            return tpUrl;
        }
    }
}
