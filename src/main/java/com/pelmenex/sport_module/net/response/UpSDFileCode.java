/*
 * Getters only; Gson fills code and url from the JSON fields of the same names.
 */
package com.pelmenex.sport_module.net.response;

/**
 * The server's answer to a file upload: code 0 and the address the file can be downloaded from.
 */
public class UpSDFileCode {
    private int code;
    private String url;

    public int getCode() { return code; }
    public String getUrl() { return url; }
}
