/*
 * Static little-endian conversions between ints and byte arrays, plus a space-separated hex dump
 * of a byte array.
 */
package com.pelmenex.ble_module.utils;

/**
 * Byte helpers; multi-byte numbers are little-endian (low byte first).
 */
public class ByteUtil {

    /** The low len bytes of value, low byte first: intToByte(0xF800, 2) gives 00 F8. */
    public static byte[] intToByte(int value, int len) {
        byte[] b = new byte[len];
        // Each cast keeps the low eight bits of the shifted value, so 0x1234 with len 2 gives 34
        // then 12.
        for (int i = 0; i < len; i++) b[i] = (byte) (value >> (8 * i));
        return b;
    }

    /** Up to four bytes, low byte first. */
    public static int bytesToInt(byte[] bytes) {
        int v = 0;
        // Builds from the highest kept byte down, masking each to 0..255 so sign bits do not
        // spread: {00, F8} gives 0xF800 = 63488, and bytes past the fourth are ignored.
        for (int i = Math.min(4, bytes.length) - 1; i >= 0; i--) v = (v << 8) | (bytes[i] & 0xff);
        return v;
    }

    /** Hex text, two digits a byte, space between. */
    public static String byteArrayToString(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        // A space precedes every byte but the first, so {0x01, 0xAB} gives "01 AB".
        for (byte b : data) sb.append(sb.length() == 0 ? "" : " ").append(String.format("%02X", b));
        return sb.toString();
    }
}
