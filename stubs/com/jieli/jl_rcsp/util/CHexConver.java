// Stand-in for the Jieli RCSP watch SDK (no registry serves it): byte helpers.
package com.jieli.jl_rcsp.util;

public class CHexConver {
    /** Two bytes, high first. */
    public static int bytesToInt(byte high, byte low) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }
}
