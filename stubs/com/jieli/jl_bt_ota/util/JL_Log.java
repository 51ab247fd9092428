// Stand-in for the Jieli OTA SDK (no registry serves it): its log.
package com.jieli.jl_bt_ota.util;

import android.util.Log;

public class JL_Log {
    public interface ILogOutput {
        void output(String data);
    }

    private static boolean isLog;
    private static ILogOutput logOutput;

    public static void setLog(boolean log) { isLog = log; }
    public static void setLogOutput(ILogOutput output) { logOutput = output; }
    public static void d(String tag, String msg) { out(Log.DEBUG, tag, msg); }
    public static void e(String tag, String msg) { out(Log.ERROR, tag, msg); }

    private static void out(int level, String tag, String msg) {
        if (isLog) Log.println(level, tag, msg);
        if (logOutput != null) logOutput.output(tag + ": " + msg);
    }
}
