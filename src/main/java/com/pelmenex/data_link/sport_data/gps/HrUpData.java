/*
 * Read-only bean with getters only, so its values come from parsing the JSON by field name. Zones
 * keeps the six zone minutes as separate fields r0 to r5 rather than as an array like
 * HeartData.mins, so matching them to array positions means reading each field by name.
 */
package com.pelmenex.data_link.sport_data.gps;

import java.util.List;

/**
 * The heart file of a sport session (JSON): h3 the heart samples, h1 the minutes spent in each of
 * the six heart zones, ag the user's age, sf the source flag and dis the distance.
 */
public class HrUpData {
    private List<Integer> h3;
    private Zones h1;
    private int ag;
    private int sf;
    private float dis;

    public List<Integer> getH3() { return h3; }
    public Zones getH1() { return h1; }
    public int getAg() { return ag; }
    public int getSf() { return sf; }
    public float getDis() { return dis; }

    public static class Zones {
        private int r0, r1, r2, r3, r4, r5;

        public int getR0() { return r0; }
        public int getR1() { return r1; }
        public int getR2() { return r2; }
        public int getR3() { return r3; }
        public int getR4() { return r4; }
        public int getR5() { return r5; }
    }
}
