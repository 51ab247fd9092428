/*
 * Splits one stored step record into one-hour spans of steps, distance and calories, each timed
 * from the record's day.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl.parse;

import com.pelmenex.device_module.common.sql.Jl_Health_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Step record body: 7 bytes an hour: the hour, steps, distance in tens of metres and calories,
 * each two bytes high first.
 */
public class JLStepParseImpl {

    public List<ParseEntityObject> parse(Jl_Health_Data one) {
        List<ParseEntityObject> list = new ArrayList<>();
        byte[] b = one.getData();
        if (b == null) return list;
        // Groups start after the first 7 bytes, and only whole 7-byte groups are read. A trailing
        // partial group is dropped, so a record of 7 bytes or fewer gives an empty list.
        for (int i = 7; i + 7 <= b.length; i += 7) {
            // getTime() is in seconds. An hour byte of 13 adds 46,800,000 ms to it, and each span
            // ends exactly one hour later.
            long start = one.getTime() * 1000 + (b[i] & 0xff) * 60L * 60 * 1000;
            list.add(new ParseEntityObject(start, start + 60L * 60 * 1000, u16(b, i + 1), u16(b, i + 3), u16(b, i + 5)));
        }
        return list;
    }

    /**
     * Reads two bytes as unsigned, high byte first: 0x01, 0x2C gives 300.
     */
    static int u16(byte[] b, int i) {
        return ((b[i] & 0xff) << 8) | (b[i + 1] & 0xff);
    }
}
