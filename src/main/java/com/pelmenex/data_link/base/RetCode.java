/*
 * Holds the one result code a server answer carries, for callers to compare with 0.
 */
package com.pelmenex.data_link.base;

/**
 * The result code of a server answer (0 is success).
 */
public class RetCode {
    private int retCode;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
