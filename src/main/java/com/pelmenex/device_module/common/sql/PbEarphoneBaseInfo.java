/*
 * A LitePal row for earphone data: each field is a column, and the row is saved, found and updated
 * through the methods it inherits from DataSupport.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * A proto earphone's stored information (key names what it is, content holds it as JSON).
 */
public class PbEarphoneBaseInfo extends DataSupport {
    /**
     * The id of the user the row is stored for.
     */
    private long uid;
    private String key;
    private String data_form;
    /**
     * JSON text kept as a plain string. The row never parses it, so a reader must parse it into
     * whatever type the key names.
     */
    private String content;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setData_form(String data_form) {
        this.data_form = data_form;
    }

    public String getData_form() {
        return data_form;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
