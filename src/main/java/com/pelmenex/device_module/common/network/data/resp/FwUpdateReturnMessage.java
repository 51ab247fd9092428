/*
 * Filled by Gson from the check's JSON. firmware is null when the answer has no firmware object,
 * and resouce_updated reads 0 when missing.
 */
package com.pelmenex.device_module.common.network.data.resp;

/**
 * The answer to a firmware check: retCode 0 with the newer firmware, or another code.
 */
public class FwUpdateReturnMessage {
    private int retCode;
    private FwUpdateReturnDetail firmware;
    private int resouce_updated;

    public int getRetCode() {
        return retCode;
    }

    public FwUpdateReturnDetail getFirmware() {
        return firmware;
    }

    public int getResouce_updated() {
        return resouce_updated;
    }
}
