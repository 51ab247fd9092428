/*
 * A LitePal row tied to an account through uid; LitePal assigns id when the row is saved.
 */
package com.pelmenex.my_module.data;

import org.litepal.crud.DataSupport;

/**
 * The profile of the user with this uid.
 */
public class UserInfoEntity extends DataSupport {
    private long id;
    private long uid;

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
