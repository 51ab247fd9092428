/*
 * Drives TempView in its three modes, curve, line and point, chosen by a boolean attribute in a
 * built AttributeSet. chart builds a view with a Y range of 60 to 120 in steps of 20 and a shader
 * colour. It sets data either before or after a given number of layout passes, always at 720x480.
 * The tests compare rendered bitmaps across these orderings. They also read the listener's last
 * selected entity after a touch, or after the view's own initial selection.
 */
package com.pelmenex.lib_common.views.chartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pelmenex.lib_common.R;
import com.pelmenex.lib_common.date.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Entities in; curve drawn; the selected entity reaches the listener. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TempViewTest {

    @Test
    public void curveSelectsLastThenTouchedEntity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the curve flag is set here, not the Y range or shader attributes that chart() adds.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.temper_draw_curve, "true").build();
        TempView view = new TempView(activity, attrs);
        FrameLayout parent = new FrameLayout(activity);
        // The view sits 300 px right of the parent's left edge, so a touch's parent x is 300 more
        // than its x in the view.
        int offset = 300, w = 720, h = 480;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.leftMargin = offset;
        parent.addView(view, params);
        activity.setContentView(parent);
        // Idling after setContentView lets the attached view finish layout before data is set.
        ShadowLooper.idleMainLooper();
        List<ChartEntity> selected = new ArrayList<>();
        view.setOnChangeTemperListener(selected::add);
        long midnight = new DateUtil().getZeroTime();
        ChartEntity morning = new ChartEntity(midnight + 6 * 3600, 70f);
        ChartEntity noon = new ChartEntity(midnight + 9 * 3600, 110f);
        ChartEntity afternoon = new ChartEntity(midnight + 15 * 3600, 90f);
        view.setTempValueList(Arrays.asList(morning, noon, afternoon));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Drawing, then idling 100 ms, lets a selection the view posts run; the second draw
        // reflects it.
        view.draw(new Canvas(bitmap));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        view.draw(new Canvas(bitmap));
        // the simulated click selects the newest entity
        assertEquals(afternoon, selected.get(selected.size() - 1));
        int drawn = 0;
        // Sampling every second pixel in each direction only checks that something was drawn.
        for (int x = 0; x < w; x += 2) {
            for (int y = 0; y < h; y += 2) {
                drawn += bitmap.getPixel(x, y) != 0 ? 1 : 0;
            }
        }
        assertTrue(drawn > 0);

        // a touch at the chart's left edge (the view sits 300px right in its parent) selects the first entity
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, offset + 2, h / 2f, 0));
        view.draw(new Canvas(bitmap));
        assertEquals(morning, selected.get(selected.size() - 1));
    }

    /**
     * Every view built by chart() is measured, laid out and drawn at this size.
     */
    private static final int W = 720, H = 480;

    @Test
    public void curveShadedAndPlacedOnFirstMeasureEvenWithEarlyData() {
        long midnight = new DateUtil().getZeroTime();
        List<ChartEntity> data = Arrays.asList(new ChartEntity(midnight + 6 * 3600, 120f),
                new ChartEntity(midnight + 9 * 3600, 180f), new ChartEntity(midnight + 15 * 3600, 150f));
        // settled comes from two layout passes with data set afterwards; the other two orderings
        // must match it pixel for pixel.
        Bitmap settled = draw(chart(R.attr.temper_draw_curve, data, false, 2));
        // the area under the curve is shaded in the shader colour (red here)
        int shaded = 0;
        for (int x = 0; x < W; x++) {
            for (int y = 0; y < H; y++) {
                // A pixel counts as shaded when its green and blue bytes are both 0 but it is not
                // fully transparent; e.g. 0xffff0000 counts, 0xff0000ff does not.
                shaded += (settled.getPixel(x, y) & 0xffff) == 0 && settled.getPixel(x, y) != 0 ? 1 : 0;
            }
        }
        // More than 1000 such pixels means an area was filled, not just a thin line.
        assertTrue(shaded > 1000);
        // the first measure already keeps the Y scale above the axis and time labels
        assertTrue(settled.sameAs(draw(chart(R.attr.temper_draw_curve, data, false, 1))));
        // data given before the first layout is placed with the measured size
        assertTrue(settled.sameAs(draw(chart(R.attr.temper_draw_curve, data, true, 1))));
    }

    @Test
    public void barsAndPointsKeepTheirReadings() {
        long midnight = new DateUtil().getZeroTime();
        List<ChartEntity> selected = new ArrayList<>();
        // line mode: the hour's bar shows its average after a re-layout, and the caller's readings stay
        ChartEntity peak = new ChartEntity(midnight + 6 * 3600 + 2400, 80f);
        TempView bars = chart(R.attr.temper_draw_line, Arrays.asList(
                new ChartEntity(midnight + 6 * 3600 + 600, 60f), peak, new ChartEntity(midnight + 9 * 3600, 100f)), false, 1);
        bars.setOnChangeTemperListener(selected::add);
        draw(bars);
        // The extra layout between draws is the re-layout after which the bar must still report
        // 70; peak keeping 80 shows the averaging did not overwrite the caller's entity.
        layout(bars);
        draw(bars);
        // onTouchEvent is called directly in view coordinates, so x=1 hits the leftmost bar.
        bars.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, H / 2f, 0));
        draw(bars);
        assertEquals(70f, selected.get(selected.size() - 1).getValue(), 0.01f);
        assertEquals(80f, peak.getValue(), 0f);

        // point mode: two readings in one minute; the touched one (70) gets the marker, not the 110 one above
        ChartEntity first = new ChartEntity(midnight + 6 * 3600, 70f);
        // The 110 reading is only 30 past the first one, so the two share a minute.
        TempView points = chart(R.attr.temper_draw_point, Arrays.asList(first,
                new ChartEntity(midnight + 6 * 3600 + 30, 110f), new ChartEntity(midnight + 9 * 3600, 90f)), false, 1);
        points.setOnChangeTemperListener(selected::add);
        Bitmap before = draw(points);
        points.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, H / 2f, 0));
        Bitmap after = draw(points);
        assertEquals(first, selected.get(selected.size() - 1));
        // Only the top half is compared: the marker belongs to the lower 70 reading, so if it went
        // to the 110 reading near the top of the 60 to 120 range, the top half would change.
        assertTrue(Bitmap.createBitmap(before, 0, 0, W, H / 2).sameAs(Bitmap.createBitmap(after, 0, 0, W, H / 2)));
    }

    /**
     * dataFirst true sets data before any layout pass, which checks that early data is placed with
     * the measured size; measures sets how many passes run.
     */
    private static TempView chart(int mode, List<ChartEntity> data, boolean dataFirst, int measures) {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(mode, "true")
                .addAttribute(R.attr.temper_y_min, "60").addAttribute(R.attr.temper_y_max, "120")
                .addAttribute(R.attr.temper_y_value_interval, "20")
                .addAttribute(R.attr.temper_shader_color, "#ffff0000").build();
        TempView view = new TempView(RuntimeEnvironment.getApplication(), attrs);
        if (dataFirst) {
            view.setTempValueList(data);
        }
        for (int i = 0; i < measures; i++) {
            layout(view);
        }
        if (!dataFirst) {
            view.setTempValueList(data);
        }
        return view;
    }

    /**
     * requestLayout forces a fresh measure even when the specs equal the previous ones, which View
     * would otherwise reuse.
     */
    private static void layout(View view) {
        view.requestLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, W, H);
    }

    /**
     * A fresh transparent bitmap on each call means sameAs compares only what this draw produced.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
