/*
 * JSON body of registerV2, with field names as keys. This class never chooses a type, so type goes
 * out as 0 unless the caller sets it.
 */
package com.pelmenex.my_module.model.request;

/**
 * A sign-up: the account (email), its password and the account type (2: email).
 */
public class RegisterRequest {
    private String account;
    private String password;
    private int type;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
