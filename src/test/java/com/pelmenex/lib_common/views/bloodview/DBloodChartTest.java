/*
 * Gives DBloodChartViewNew four 25-slot arrays indexed by hour, one per value, with readings at
 * hours 8 and 14. It renders the chart to bitmaps and checks what reaches the five-argument
 * callback: the four values plus the hour. The callback fires while drawing, and draw measures,
 * lays out and draws at a fixed size, so each check reads the last recorded call after a draw. A
 * chart without data and one without a callback are drawn as well and must not throw.
 */
package com.pelmenex.lib_common.views.bloodview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** 24 hourly blood-pressure arrays in; bars drawn; the picked hour reaches the callback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DBloodChartTest {

    @Test
    public void drawsBarsAndReportsPickedHour() {
        Context context = RuntimeEnvironment.getApplication();
        List<int[]> data = new ArrayList<>();
        // Each array has 25 slots, so indexes 0 through 24 fit; the readings only use 8 and 14.
        for (int k = 0; k < 4; k++) {
            data.add(new int[25]);
        }
        // Each row holds the hour, then the four values in callback order; e.g. {8,140,130,90,80}
        // puts 140 in data[0][8] and 80 in data[3][8].
        int[][] readings = {{8, 140, 130, 90, 80}, {14, 150, 140, 95, 85}};
        for (int[] r : readings) {
            for (int k = 0; k < 4; k++) {
                data.get(k)[r[0]] = r[k + 1];
            }
        }
        List<int[]> calls = new ArrayList<>();
        DBloodChartViewNew empty = new DBloodChartViewNew(context);
        DBloodChartViewNew view = new DBloodChartViewNew(context, data);
        FrameLayout parent = new FrameLayout(context);
        parent.addView(view);
        view.setCallback((h, l, hd, ld, hour) -> calls.add(new int[]{h, l, hd, ld, hour}));
        int w = 720, h = 480;
        // Drawn before setDate, the chart reports five zeros even though its constructor got the
        // same data; only after setDate does it pick hour 14.
        draw(view, w, h);
        assertArrayEquals(new int[5], calls.get(calls.size() - 1));
        view.setDate(data);
        Bitmap bars = draw(view, w, h);
        // with no touch yet the last hour with a reading is picked
        assertArrayEquals(new int[]{150, 140, 95, 85, 14}, calls.get(calls.size() - 1));
        // The filled chart colours more pixels than the empty one, which shows the bars were
        // drawn.
        assertTrue(colored(bars) > colored(draw(empty, w, h)));

        // touching across the chart picks each hour that has a reading, with its four values
        TreeMap<Integer, int[]> picked = new TreeMap<>();
        // Stepping x by 4 at mid-height samples every hour column. Calls with a high value of 0
        // come from empty hours and are skipped. The TreeMap keys the rest by hour, so repeated
        // hits on one hour become a single entry.
        for (int x = 1; x < w; x += 4) {
            view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, h / 2f, 0));
            draw(view, w, h);
            int[] last = calls.get(calls.size() - 1);
            if (last[0] != 0) {
                picked.put(last[4], last);
            }
        }
        // Exactly the two hours that have readings are picked, each with its own four values.
        assertEquals(2, picked.size());
        assertArrayEquals(new int[]{140, 130, 90, 80, 8}, picked.get(8));
        assertArrayEquals(new int[]{150, 140, 95, 85, 14}, picked.get(14));

        // with no callback assigned: no touch yet, a touch left of the hours, a touch on an empty hour
        DBloodChartViewNew bare = new DBloodChartViewNew(context, data);
        parent.addView(bare);
        draw(bare, w, h);
        for (int x : new int[]{1, w / 2}) {
            bare.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, h / 2f, 0));
            draw(bare, w, h);
        }
    }

    /**
     * Each call renders into a fresh transparent bitmap, so pixels the view leaves untouched stay
     * 0.
     */
    private static Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Counts every pixel whose ARGB value is non-zero, so any drawn pixel, even a faint one,
     * counts.
     */
    private static int colored(Bitmap b) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (b.getPixel(x, y) != 0) {
                    n++;
                }
            }
        }
        return n;
    }
}
