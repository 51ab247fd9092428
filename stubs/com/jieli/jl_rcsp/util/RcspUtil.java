// Stand-in for the Jieli RCSP watch SDK (no registry serves it): status helpers.
package com.jieli.jl_rcsp.util;

public class RcspUtil {
    /** Link status (0 off, 1 connecting, 2 connected) to RCSP status (0 off, 3 connecting, 1 connected). */
    public static int changeConnectStatus(int status) {
        if (status == 2) return 1;
        if (status == 1) return 3;
        return 0;
    }
}
