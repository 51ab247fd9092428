package com.pelmenex.device_module.common.network.data.resp;

/**
 * The server's answer to an upload (serial number, log file).
 */
public class UpSDFileCode {
    private int retCode;
    private String message;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
