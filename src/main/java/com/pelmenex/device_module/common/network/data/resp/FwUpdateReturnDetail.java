/*
 * Part of a firmware-check answer, filled by Gson; the setter can also replace download_link after
 * parsing.
 */
package com.pelmenex.device_module.common.network.data.resp;

/**
 * A firmware the server offers: its version and where to download it.
 */
public class FwUpdateReturnDetail {
    private String version;
    private String download_link;

    public String getVersion() {
        return version;
    }

    public String getDownload_link() {
        return download_link;
    }

    public void setDownload_link(String download_link) {
        this.download_link = download_link;
    }
}
