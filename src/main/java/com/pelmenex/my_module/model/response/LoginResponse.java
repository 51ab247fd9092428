/*
 * Unlike the other replies, it does not extend RetCode, so retCode is read from its own field
 * here.
 */
package com.pelmenex.my_module.model.response;

/**
 * The answer to a sign-up: a return code (0 is success) and the account's uid.
 */
public class LoginResponse {
    private int retCode;
    private long uid;

    public int getRetCode() {
        return retCode;
    }

    public long getUid() {
        return uid;
    }
}
