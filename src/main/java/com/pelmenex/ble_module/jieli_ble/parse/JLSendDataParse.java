/*
 * Skips the three header bytes and decodes the rest as UTF-8. Null, or a packet of three bytes or
 * fewer, gives an empty string.
 */
package com.pelmenex.ble_module.jieli_ble.parse;

import java.nio.charset.StandardCharsets;

/**
 * Custom data from the watch: 0xFF, 0x02, a type byte, then the text it carries (UTF-8).
 */
public class JLSendDataParse {

    public static String parseCmdToStr(byte[] data) {
        if (data == null || data.length <= 3) return "";
        return new String(data, 3, data.length - 3, StandardCharsets.UTF_8);
    }
}
