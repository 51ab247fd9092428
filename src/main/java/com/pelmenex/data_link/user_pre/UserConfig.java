/*
 * Keeps the user's settings as one Gson-serialized object under the "config" key of a private
 * preferences file. getInstance loads it once for each application object and then returns the
 * same instance. Setters change only that in-memory object, so nothing persists until save writes
 * the whole object back.
 */
package com.pelmenex.data_link.user_pre;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The user's app settings, one object kept as JSON in the app's preferences; {@link #save()}
 * stores the changes.
 */
public class UserConfig {
    private static final String NAME = "com.pelmenex.user_config";
    private static UserConfig instance;
    /**
     * The application context the cached instance was loaded for; a different one forces a reload.
     */
    private static Context owner;

    private long newUID;
    private boolean changeUid;
    private String device = "";

    public static synchronized UserConfig getInstance() {
        Context app = application();
        // Reloads when nothing is cached or the application object has changed. A reload replaces
        // the instance, so unsaved changes on the old one are not seen by later callers.
        if (instance == null || owner != app) {
            String json = app.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("config", null);
            // Gson builds the object through its no-argument constructor, so keys missing from the
            // stored JSON keep field defaults such as centigrade true.
            instance = json == null ? new UserConfig() : new Gson().fromJson(json, UserConfig.class);
            owner = app;
        }
        return instance;
    }

    public synchronized void save() {
        SharedPreferences sp = application().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Gson skips static fields, so instance and owner are never stored. apply returns before
        // the write reaches disk.
        sp.edit().putString("config", new Gson().toJson(this)).apply();
    }

    private static Context application() {
        try {
            // Calls ActivityThread.currentApplication by reflection to get the application context
            // without a caller passing one. A reflection failure is rethrown as
            // IllegalStateException.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public long getNewUID() {
        return newUID;
    }

    public void setNewUID(long newUID) {
        this.newUID = newUID;
    }

    public boolean isChangeUid() {
        return changeUid;
    }

    public void setChangeUid(boolean changeUid) {
        this.changeUid = changeUid;
    }

    /** Name of the current device. */
    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /** The user's weight in kg and age in years. */
    private float weight;
    private int age;

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /** When the BLE log was last uploaded, in seconds. */
    private long lastUpLogTime;

    public long getLastUpLogTime() {
        return lastUpLogTime;
    }

    public void setLastUpLogTime(long lastUpLogTime) {
        this.lastUpLogTime = lastUpLogTime;
    }

    /** Model of the current device. */
    private String dev_model = "";

    public String getDev_model() {
        return dev_model;
    }

    /** The user's saved position (decimal degrees as text), used when the phone has no fix. */
    private String latitude = "";
    private String longitude = "";

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /** Temperatures in °C (true) or °F. */
    private boolean centigrade = true;

    public boolean isCentigrade() {
        return centigrade;
    }

    public void setCentigrade(boolean centigrade) {
        this.centigrade = centigrade;
    }

    public void setDev_model(String dev_model) {
        this.dev_model = dev_model;
    }

    /**
     * These flags have setters but no getters here; they are still saved and loaded with the rest
     * of the JSON.
     */
    private boolean hasGuideSport;
    private boolean hasGuideHome;
    private boolean hasGuideHomeRefresh;
    private boolean hasGuideI7A;
    /** The user's country code, "" when not chosen. */
    private String country = "";

    /**
     * Ignores the given context and uses the one found by reflection.
     */
    public static UserConfig getInstance(Context context) {
        return getInstance();
    }

    public void setHasGuideSport(boolean hasGuideSport) {
        this.hasGuideSport = hasGuideSport;
    }

    public void setHasGuideHome(boolean hasGuideHome) {
        this.hasGuideHome = hasGuideHome;
    }

    public void setHasGuideHomeRefresh(boolean hasGuideHomeRefresh) {
        this.hasGuideHomeRefresh = hasGuideHomeRefresh;
    }

    public void setHasGuideI7A(boolean hasGuideI7A) {
        this.hasGuideI7A = hasGuideI7A;
    }

    public String getCountry() {
        return country;
    }
}
