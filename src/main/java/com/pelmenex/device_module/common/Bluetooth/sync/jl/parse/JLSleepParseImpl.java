/*
 * Turns a sleep record's bytes into back-to-back ParseEntity stages, each one starting where the
 * previous one ended.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl.parse;

import com.pelmenex.device_module.common.sql.Jl_Health_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Sleep record body: the hour and minute the night began, then (stage, minutes) pairs that follow
 * on one another; stage 0 deep, 1 light, 2 eye move, 3 awake. The record is dated the morning, so a
 * start from 12:00 on lies the day before.
 */
public class JLSleepParseImpl {

    public List<ParseEntity> parse(Jl_Health_Data one) {
        List<ParseEntity> list = new ArrayList<>();
        byte[] b = one.getData();
        if (b == null || b.length < 9) return list;
        int hour = b[7] & 0xff;
        long t = one.getTime() * 1000 + (hour * 60L + (b[8] & 0xff)) * 60 * 1000;
        // E.g. a start of 22:30 is moved 24 hours back to the evening before the record's day,
        // while a start of 01:00 stays where it is.
        if (hour >= 12) t -= 24L * 60 * 60 * 1000;
        // Only whole (stage, minutes) pairs are read; a trailing odd byte is skipped.
        for (int i = 9; i + 1 < b.length; i += 2) {
            long end = t + (b[i + 1] & 0xff) * 60L * 1000;
            list.add(new ParseEntity(t, end, b[i] & 0xff));
            t = end;
        }
        return list;
    }
}
