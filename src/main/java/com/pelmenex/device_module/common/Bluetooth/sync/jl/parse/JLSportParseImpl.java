/*
 * Reads a sport record's fixed summary and then its 7-byte samples into a JLSportRecord, turning
 * the start and stop times into milliseconds.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl.parse;

import com.pelmenex.device_module.common.sql.Jl_Health_Data;

/**
 * Sport record body: type (1), start and stop in unix seconds (4 each), active seconds (4), steps
 * (4), distance in metres (4), calories (2), all high byte first; then 7 bytes a sample: seconds
 * from the start (2), heart rate (1), pace in seconds a km (2), steps since the last sample (2).
 */
public class JLSportParseImpl {

    public JLSportRecord parse(Jl_Health_Data one) {
        JLSportRecord r = new JLSportRecord();
        byte[] b = one.getData();
        // A record under 30 bytes has no full summary, so a record with zero fields and no samples
        // is returned, never null.
        if (b == null || b.length < 30) return r;
        r.setType(b[7] & 0xff);
        r.setStartTime(u32(b, 8) * 1000);
        r.setStopTime(u32(b, 12) * 1000);
        r.setDuration(u32(b, 16));
        r.setStep((int) u32(b, 20));
        r.setDistance((int) u32(b, 24));
        r.setKcal(JLStepParseImpl.u16(b, 28));
        // Only whole 7-byte samples are read; any leftover bytes at the end are skipped.
        for (int i = 30; i + 7 <= b.length; i += 7) {
            JLSportRecord.Info info = new JLSportRecord.Info();
            // Sample offsets are seconds from the start; e.g. 90 gives the start time plus 90000
            // ms.
            info.time = r.getStartTime() + JLStepParseImpl.u16(b, i) * 1000L;
            info.heart = b[i + 2] & 0xff;
            info.pace = JLStepParseImpl.u16(b, i + 3);
            info.stepFreq = JLStepParseImpl.u16(b, i + 5);
            r.getDataList().add(info);
        }
        return r;
    }

    private static long u32(byte[] b, int i) {
        // The first byte is widened to long before shifting, so values of 2^31 and above stay
        // positive.
        return ((long) (b[i] & 0xff) << 24) | ((b[i + 1] & 0xff) << 16) | ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
    }
}
