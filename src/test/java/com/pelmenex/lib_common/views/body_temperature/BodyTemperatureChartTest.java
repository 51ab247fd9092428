/*
 * Hosts BodyTemperatureChartView in a real activity with a listener that records each reported
 * reading, plus null on touch-up. It feeds four readings spaced 3*3600 apart from midnight plus
 * 6*3600. Then it checks which readings were kept, that the line is painted, and which reading a
 * touch reports. Data handling passes through the main looper, so the test idles 200 ms after
 * setDatas before drawing. Only the listener's last entry is read, since the number of earlier
 * reports is not fixed by the test.
 */
package com.pelmenex.lib_common.views.body_temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.pelmenex.lib_common.date.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Readings in; line and labels drawn; the touched reading reaches the listener. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BodyTemperatureChartTest {

    @Test
    public void drawsLineAndReportsTouchedReading() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        BodyTemperatureChartView view = new BodyTemperatureChartView(activity);
        int w = 720, h = 480;
        // The explicit 720x480 layout size matches the bitmap drawn into later, so the view's
        // coordinates line up with the bitmap's pixels.
        parent.addView(view, new FrameLayout.LayoutParams(w, h));
        activity.setContentView(parent);
        ShadowLooper.idleMainLooper();
        List<LineDataBean> shown = new ArrayList<>();
        view.setListener(new BodyTemperatureChartView.TouchCallbackListener() {
            @Override
            public void showValue(LineDataBean dataBean) {
                shown.add(dataBean);
            }

            @Override
            public void touchUp() {
                shown.add(null);
            }
        });
        view.TouchShowData(true);
        long midnight = new DateUtil().getZeroTime();
        List<LineDataBean> readings = new ArrayList<>();
        float[] values = {36.4f, 37.2f, 36.8f, 50f};
        for (int i = 0; i < values.length; i++) {
            readings.add(new LineDataBean(midnight + 6 * 3600 + i * 3 * 3600, values[i], 0));
        }
        // The five values run from 33 to 41; the 50 reading lies above the largest of them.
        view.setDatas(readings, Arrays.asList(33f, 35f, 37f, 39f, 41f));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // the 50 degree reading is left out; the last kept one is shown first
        assertEquals(3, readings.size());
        assertEquals(36.8f, shown.get(shown.size() - 1).value, 0f);
        int linePixels = 0;
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // Only pixels exactly equal to 0xff41adff count; edge pixels with any other value
                // are not included.
                linePixels += bitmap.getPixel(x, y) == 0xff41adff ? 1 : 0;
            }
        }
        assertTrue(linePixels > 100);
        // realX is the x position the view assigned to this reading; a touch 3 px to its right
        // still selects it.
        LineDataBean second = readings.get(1);

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, second.realX + 3, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, second.realX + 3, 12, 0));
        view.draw(new Canvas(bitmap));
        // assertSame shows that the listener receives the caller's own object, not a copy.
        assertSame(second, shown.get(shown.size() - 1));
    }
}
