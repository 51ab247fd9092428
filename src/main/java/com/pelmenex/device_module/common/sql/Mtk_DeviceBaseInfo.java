package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * An MTK watch's stored information (key names what it is, content holds it as JSON).
 */
public class Mtk_DeviceBaseInfo extends DataSupport {
    private long uid;
    private String key;
    private String data_form;
    private String content;
    private int isUploadSn;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getData_form() {
        return data_form;
    }

    public void setData_form(String data_form) {
        this.data_form = data_form;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsUploadSn() {
        return isUploadSn;
    }

    public void setIsUploadSn(int isUploadSn) {
        this.isUploadSn = isUploadSn;
    }
}
