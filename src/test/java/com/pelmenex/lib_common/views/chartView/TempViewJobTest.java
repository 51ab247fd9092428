package com.pelmenex.lib_common.views.chartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.pelmenex.lib_common.R;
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

/** J35: entities in; curve drawn; the selected entity reaches the listener. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TempViewJobTest {

    @Test
    public void curveSelectsLastThenTouchedEntity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.temper_draw_curve, "true").build();
        TempView view = new TempView(activity, attrs);
        FrameLayout parent = new FrameLayout(activity);
        int offset = 300, w = 720, h = 480;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.leftMargin = offset;
        parent.addView(view, params);
        activity.setContentView(parent);
        ShadowLooper.idleMainLooper();
        List<ChartEntity> selected = new ArrayList<>();
        view.setOnChangeTemperListener(selected::add);
        long midnight = new DateUtil().getZeroTime();
        ChartEntity morning = new ChartEntity(midnight + 6 * 3600, 70f);
        ChartEntity noon = new ChartEntity(midnight + 9 * 3600, 110f);
        ChartEntity afternoon = new ChartEntity(midnight + 15 * 3600, 90f);
        view.setTempValueList(Arrays.asList(morning, noon, afternoon));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        view.draw(new Canvas(bitmap));
        // the simulated click selects the newest entity
        assertEquals(afternoon, selected.get(selected.size() - 1));
        int drawn = 0;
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
}
