// Stand-in for the app's native AF library (com.pelmenex.app.nativeinvoke): classifies heart rhythm from RRI intervals in ms.
package com.pelmenex.app.nativeinvoke;

/**
 * Types: 0 regular rhythm, 1 signs of AF (irregular and chaotic intervals), 2 irregular rhythm,
 * 3 too few usable intervals. Intervals outside 300..2000 ms are not usable.
 */
public class NativeInvoker {
    private static final int MIN_INTERVALS = 30;

    /** The type of one record, or -1 when under a tenth of it is usable or it has under 10 intervals. */
    public int calculateAFByRRI(double[] rri) {
        double[] usable = usable(rri);
        if (usable.length < 10 || usable.length * 10 < rri.length * 9) {
            return -1;
        }
        return classify(usable);
    }

    /** The type of a day's intervals as JSON: {"AF_Result":{"type":t,"count":n}}. */
    public String calculateAFByRRIForJson(double[] rri) {
        double[] usable = usable(rri);
        int type = usable.length < MIN_INTERVALS ? 3 : classify(usable);
        return "{\n\"AF_Result\":{\"type\":" + type + ",\"count\":" + usable.length + "}\n}";
    }

    private static double[] usable(double[] rri) {
        int n = 0;
        double[] kept = new double[rri.length];
        for (double r : rri) {
            if (r >= 300 && r <= 2000) kept[n++] = r;
        }
        double[] result = new double[n];
        System.arraycopy(kept, 0, result, 0, n);
        return result;
    }

    /** nRMSSD (successive differences against the mean interval) and the share of jumps over 10%. */
    private static int classify(double[] rri) {
        double mean = 0;
        for (double r : rri) mean += r;
        mean /= rri.length;
        double squares = 0;
        int jumps = 0;
        for (int i = 1; i < rri.length; i++) {
            double d = rri[i] - rri[i - 1];
            squares += d * d;
            if (Math.abs(d) > mean * 0.1) jumps++;
        }
        double nRmssd = Math.sqrt(squares / (rri.length - 1)) / mean;
        double jumpShare = (double) jumps / (rri.length - 1);
        if (nRmssd < 0.06) return 0;
        if (nRmssd >= 0.1 && jumpShare >= 0.5) return 1;
        return 2;
    }
}
