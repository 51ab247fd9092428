/*
 * Reads the profile from the PREF private preferences file each time getUserInfo is called.
 * Nothing is cached, so every call sees the latest stored value.
 */
package com.pelmenex.data_link.user_pre;

import android.content.Context;

/**
 * The signed-in user's profile as the other modules read it.
 */
public class ModuleRouteUserInfoService {
    public static final String PREF = "com.pelmenex.user_info";
    private static final ModuleRouteUserInfoService INSTANCE = new ModuleRouteUserInfoService();

    public static ModuleRouteUserInfoService getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo(Context context) {
        // A missing "male" key reads as true, so a profile that was never set counts as male.
        return new UserInfo(context.getSharedPreferences(PREF, Context.MODE_PRIVATE).getBoolean("male", true));
    }

    public static class UserInfo {
        private final boolean male;

        public UserInfo(boolean male) {
            this.male = male;
        }

        public boolean isMale() {
            return male;
        }
    }
}
