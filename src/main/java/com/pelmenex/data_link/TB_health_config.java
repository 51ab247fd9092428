/*
 * A LitePal table row that pairs a user id with that user's health configuration, kept as JSON
 * text.
 */
package com.pelmenex.data_link;

import org.litepal.crud.DataSupport;

/**
 * A user's health configuration from the server (config: its JSON).
 */
public class TB_health_config extends DataSupport {
    private long uid;
    private String config;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
