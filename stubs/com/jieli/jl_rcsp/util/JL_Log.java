// Stand-in for the Jieli RCSP watch SDK (no registry serves it): its log.
package com.jieli.jl_rcsp.util;

import android.content.Context;
import android.util.Log;

public class JL_Log {
    private static String prefix = "";
    private static boolean isLog;

    public static void setTagPrefix(String tagPrefix) { prefix = tagPrefix; }
    public static void configureLog(Context context, boolean log, boolean saveFile) { isLog = log; }
    public static void addLogOutput(String data) { if (isLog) Log.d(prefix, data); }
    public static void d(String tag, String msg) { if (isLog) Log.d(prefix + tag, msg); }
    public static void e(String tag, String msg) { if (isLog) Log.e(prefix + tag, msg); }
}
