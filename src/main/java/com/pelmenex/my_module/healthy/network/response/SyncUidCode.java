/*
 * uid stays 0 when the reply omits it, because Gson leaves a missing long at its default.
 */
package com.pelmenex.my_module.healthy.network.response;

import com.pelmenex.data_link.base.RetCode;

/**
 * The server's answer to syncRealUid: the account's server uid.
 */
public class SyncUidCode extends RetCode {
    private long uid;

    public long getUid() {
        return uid;
    }
}
