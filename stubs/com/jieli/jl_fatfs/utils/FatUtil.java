// Stand-in for the Jieli watch file-system SDK (no registry serves it): watch paths.
package com.jieli.jl_fatfs.utils;

public class FatUtil {
    /** The watch keeps files in its root under upper-case names: /x/y/watch6 becomes /WATCH6. */
    public static String getFatFilePath(String path) {
        return "/" + path.substring(path.lastIndexOf('/') + 1).toUpperCase();
    }
}
