/*
 * Static setters that write the user's login status, guide status and register date to preferences
 * under fixed keys, a new PreferenceUtility for each call.
 */
package com.pelmenex.data_link.data;

import android.content.Context;

import com.pelmenex.data_link.utils.PreferenceUtility;

/**
 * Stores the signed-in user's values that {@link GlobalUserDataFetcher} reads.
 */
public class GlobalDataUpdater {

    public static void setLoginStatus(Context context, int status) {
        // The key must match the one GlobalUserDataFetcher.getLoginStatus reads, or the stored
        // status is never seen.
        new PreferenceUtility(context).updateIntValueWithKey("login_status", status);
    }

    public static void setMineGuideStatus(Context context, int status) {
        new PreferenceUtility(context).updateIntValueWithKey("mine_guide_status", status);
    }

    public static void setRegisterDate(Context context, String date) {
        new PreferenceUtility(context).updateStrValueWithKey("register_date", date);
    }
}
