// Stand-in for the Jieli Bluetooth connect SDK (no registry serves it): hex text.
package com.jieli.bluetooth_connect.util;

public class CHexConverter {
    public static String byte2HexStr(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
