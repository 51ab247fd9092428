/*
 * Sent as the JSON body of syncRealUid. Gson uses the field names as keys, so register_date keeps
 * its snake_case spelling on the wire. The date is a plain string passed through unchanged.
 */
package com.pelmenex.my_module.healthy.network.request;

/**
 * The account whose server uid is asked for: email, password and the day it was made.
 */
public class SyncUidRequest {
    private String email;
    private String pwd;
    private String register_date;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }
}
