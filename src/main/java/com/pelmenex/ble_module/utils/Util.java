/*
 * Static helpers for byte arrays and watch images: joining two arrays, packing a Bitmap into
 * 16-bit pixels and taking a zip CRC-32.
 */
package com.pelmenex.ble_module.utils;

import android.graphics.Bitmap;

/**
 * Byte and image helpers for the watch.
 */
public class Util {

    public static byte[] concat(byte[] a, byte[] b) {
        // Neither argument is checked for null; the result is a new array holding a, then b.
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /**
     * 16 bits a pixel with red and blue changed round (blue in bits 11-15, green 5-10, red 0-4),
     * in ByteUtil.intToByte order; alpha is dropped. DialUtil.bitmap2ByteArrayNoRed2Blue keeps red
     * on top.
     */
    public static byte[] bitmap2ByteArray(Bitmap bm) {
        int w = bm.getWidth();
        int h = bm.getHeight();
        int[] data = new int[w * h];
        // Pixels are read row by row with stride w, so index i is row i / w, column i % w, and
        // each takes two output bytes.
        bm.getPixels(data, 0, w, 0, 0, w, h);
        byte[] pixels = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            int red = (data[i] >> 16) & 0xFF;
            int green = (data[i] >> 8) & 0xFF;
            int blue = data[i] & 0xFF;
            // Keeps the top 5, 6 and 5 bits of each colour: pure red 0xFF0000 gives 31 in the low
            // bits, 0x001F, written as 1F 00.
            byte[] t = ByteUtil.intToByte(((blue >> 3) << 11) + ((green >> 2) << 5) + (red >> 3), 2);
            pixels[2 * i] = t[0];
            pixels[2 * i + 1] = t[1];
        }
        return pixels;
    }

    /** CRC-32 (the zip one) of the bytes. */
    public static long CRC_32(byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(data);
        // A value from 0 to 2^32 - 1, which is why it is a long.
        return crc.getValue();
    }
}
