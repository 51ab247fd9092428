/*
 * Appends timestamped lines to per-kind text files in a log folder under the root that PathUtils
 * gives. fileName picks the file: kind 10 always uses the same name, while kind 9 and every other
 * kind use a name that starts with the DateUtil day string, so those start a new file each day.
 */
package com.pelmenex.lib_common.log;

import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.utils.PathUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to the day's log file of a kind under Zeroner/zeroner/log/
 * (kind 9 is the BLE status log, "yyyyMMddble_status.txt"; kind 10 the login log "l_error.txt",
 * which the start uploads).
 */
public class L {
    public static final String LOG_DIR = "Zeroner/zeroner/log/";

    /**
     * Example: kind 3 gives the day string followed by "log_3.txt".
     */
    public static String fileName(int type) {
        String day = new DateUtil().getYyyyMMddDate();
        return type == 10 ? "l_error.txt" : type == 9 ? day + "ble_status.txt" : day + "log_" + type + ".txt";
    }

    /**
     * Synchronized so lines written from different threads never interleave in one file. The
     * writer opens in append mode, and a failed write is dropped silently.
     */
    public static synchronized void file(String msg, int type) {
        File dir = new File(PathUtils.Companion.getExternalRootPath() + LOG_DIR);
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (FileWriter w = new FileWriter(new File(dir, fileName(type)), true)) {
            w.write(time + " " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}
