/*
 * Turns a heart rate record's bytes into timed readings, one ParseEntity per non-zero sample, each
 * spanning one interval.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl.parse;

import com.pelmenex.device_module.common.sql.Jl_Health_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Heart rate record body (after the 7-byte header): hour, minute, interval in minutes, then one
 * byte a sample, the n-th at hour:minute + n * interval of the record's day. 0 means no reading.
 */
public class JLHeartRateParseImpl {

    public List<ParseEntity> parse(Jl_Health_Data one) {
        List<ParseEntity> list = new ArrayList<>();
        byte[] b = one.getData();
        // Under 10 bytes there is no full header plus hour, minute and interval, so the list stays
        // empty.
        if (b == null || b.length < 10) return list;
        // An interval of 0 is treated as 1 minute, so the samples don't all fall at the same time.
        int interval = Math.max(1, b[9] & 0xff) * 60 * 1000;
        long start = one.getTime() * 1000 + ((b[7] & 0xff) * 60L + (b[8] & 0xff)) * 60 * 1000;
        for (int i = 10; i < b.length; i++) {
            int v = b[i] & 0xff;
            // E.g. with hour 8, minute 30 and an interval of 5, the third sample (i = 12) spans
            // 8:40 to 8:45 of the record's day.
            long t = start + (long) (i - 10) * interval;
            if (v > 0) list.add(new ParseEntity(t, t + interval, v));
        }
        return list;
    }
}
