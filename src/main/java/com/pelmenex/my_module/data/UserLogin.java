/*
 * A LitePal row per account. LitePal fills id on save and maps each field to a column of the same
 * name, so the snake_case names are the column names and renaming one changes the table.
 */
package com.pelmenex.my_module.data;

import org.litepal.crud.DataSupport;

/**
 * An account known on this phone: its email, the scrambled password ("haha"), the server uid
 * (0 until known) and the local uid given when it was made offline.
 */
public class UserLogin extends DataSupport {
    private long id;
    private String email;
    private String haha;
    private long uid;
    private long local_uid;
    /**
     * A counter stored with the row; callers read it and write it back whole, and nothing in this
     * class bounds it.
     */
    private int error_times;
    /**
     * Kept as text in whatever form the caller stores; SyncUidRequest takes its register_date as a
     * string too.
     */
    private String register_time;
    private int type;

    public long getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHaha() {
        return haha;
    }

    public void setHaha(String haha) {
        this.haha = haha;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getLocal_uid() {
        return local_uid;
    }

    public void setLocal_uid(long local_uid) {
        this.local_uid = local_uid;
    }

    public int getError_times() {
        return error_times;
    }

    public void setError_times(int error_times) {
        this.error_times = error_times;
    }

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
