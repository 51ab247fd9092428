/*
 * Request body that records a user's upgrade link on the server. Gson sends the fields under these
 * names and skips any left null.
 */
package com.pelmenex.device_module.common.network.data.req;

/**
 * The upgrade record of a user's device: which firmware link it is being upgraded with.
 */
public class Upgrade {
    private long uid;
    private String mac;
    private String url;
    private String model;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
