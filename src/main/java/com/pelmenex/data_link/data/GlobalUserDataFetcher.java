/*
 * Static getters that read the user's values from preferences through a new PreferenceUtility for
 * each call.
 */
package com.pelmenex.data_link.data;

import android.content.Context;

import com.pelmenex.data_link.utils.PreferenceUtility;

/**
 * Reads the signed-in user's values that {@link GlobalDataUpdater} and the sign-in screens store
 * (all 0 or empty on a fresh install).
 */
public class GlobalUserDataFetcher {

    /** 0 signed out, 1 signed up (profile next), 2 profile done (goals next), 3 all done. */
    public static int getLoginStatus(Context context) {
        // Uses the same login_status key that GlobalDataUpdater.setLoginStatus writes.
        return new PreferenceUtility(context).fetchIntValueWithKey("login_status");
    }

    public static long getCurrentUid(Context context) {
        return new PreferenceUtility(context).fetchLongValueWithKey("uid");
    }

    public static String getEmail(Context context) {
        return new PreferenceUtility(context).fetchStrValueWithKey("email");
    }
}
