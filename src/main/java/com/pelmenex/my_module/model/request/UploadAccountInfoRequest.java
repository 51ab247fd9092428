/*
 * JSON body of updateAccountInfoV2. Gson writes each field under its own name, so the snake_case
 * names are what the server sees. Any int or long left unset goes out as 0, and any String left
 * null is omitted from the JSON.
 */
package com.pelmenex.my_module.model.request;

/**
 * The phone and app an account uses, sent after sign-up.
 */
public class UploadAccountInfoRequest {
    private int app_version;
    private String country;
    private String model;
    private String brand;
    private String sdk_version;
    /**
     * The account this device info is stored against, taken from the uid a sign-up returns.
     */
    private long uid;
    private int app;

    public int getApp_version() {
        return app_version;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getApp() {
        return app;
    }

    public void setApp(int app) {
        this.app = app;
    }
}
