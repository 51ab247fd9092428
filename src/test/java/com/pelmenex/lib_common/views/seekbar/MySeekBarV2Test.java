/*
 * Checks the ruler seek bar under Robolectric with native graphics, so drawing fills a real bitmap
 * whose pixels can be read. The first test sets a value and range, lays the bar out at 375×80 dp
 * and draws it, then drags it and reads the last value the change listener received. The second
 * test checks that a slow drag makes the bar ask its parent not to intercept touches. The third
 * test binds the ruler's adapter in a horizontal RecyclerView and checks each cell's label and
 * which end ticks are hidden. Each test builds its own views, so no state passes between them.
 */
package com.pelmenex.lib_common.views.seekbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.lib_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Value, min, max, interval in; ruler drawn; a drag changes the value the listener gets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MySeekBarV2Test {

    @Test
    public void rulerShowsValueAndDragRaisesIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Sizes and the drag distance are given in dp and scaled by density, so a 60 dp drag is
        // the same ruler distance at any screen density.
        float dp = context.getResources().getDisplayMetrics().density;
        FrameLayout parent = new FrameLayout(context);
        MySeekBarV2 bar = new MySeekBarV2(context);
        parent.addView(bar);
        List<Float> values = new ArrayList<>();
        // Every value the bar reports is recorded, but the asserts read only the last entry, so
        // earlier or repeated reports do not matter.
        bar.setValueChangedListener(v -> { values.add(v); return null; });
        bar.setValue(50f, 0, 100, 10);
        int w = (int) (375 * dp), h = (int) (80 * dp);
        bar.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        // The bar is measured and laid out at its final size before drawing, and the value is read
        // only after a draw, so the check holds whether the report comes from setValue or from
        // drawing.
        bar.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        assertEquals(50f, values.get(values.size() - 1), 0.1f);
        // In ARGB_8888 a pixel value of 0 is fully transparent, so a non-zero pixel at mid-width,
        // a third of the way down, shows the ruler was painted there.
        assertNotEquals(0, bitmap.getPixel(w / 2, h / 3));

        // dragging the ruler 60dp (one labelled group) to the left raises the value by one interval
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        // The finger moves 60 dp to the left from x=300, so the value should go from 50 to 60 (one
        // interval of 10), within 0.2.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300 - 60 * dp, 10, 0));
        // The bar is redrawn after the drag, as it was after setValue, before the last reported
        // value is read.
        bar.draw(new Canvas(bitmap));
        assertEquals(60f, values.get(values.size() - 1), 0.2f);

        // a span that is no multiple of the interval keeps the same scale: 60dp is still one interval
        bar.setValue(0f, 0, 25, 10);
        // With range 0 to 25 and interval 10, the same 60 dp drag from 0 must give 10, so the dp
        // per interval does not stretch to fit a span that is not a multiple of the interval.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300 - 60 * dp, 10, 0));
        bar.draw(new Canvas(bitmap));
        assertEquals(10f, values.get(values.size() - 1), 0.2f);
    }

    @Test
    public void slowDragKeepsParentFromIntercepting() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous subclass change the flag, and |= keeps it true
        // once any call asks to disallow, even if a later call passes false.
        boolean[] disallowed = {false};
        FrameLayout parent = new FrameLayout(context) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed[0] |= disallow;
                // Calling super keeps the normal handling, so recording the request does not
                // change what the parent does with it.
                super.requestDisallowInterceptTouchEvent(disallow);
            }
        };
        MySeekBarV2 bar = new MySeekBarV2(context);
        parent.addView(bar);
        bar.setValue(50f, 0, 100, 10);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        // Ten moves of 5 px each, from 295 down to 250, make a slow drag of small steps rather
        // than one jump, and the bar is never measured or laid out here.
        for (int x = 295; x >= 250; x -= 5) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        // The flag is true only if the bar asked its parent, at least once during the drag, not to
        // intercept touches.
        assertTrue(disallowed[0]);
    }

    @Test
    public void adapterCellsShowValuesAndTrimRulerEnds() {
        // The list is set as the content of a started Activity so that it is attached to a window
        // and gets laid out, which creates its child cells.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        MySeekBarV2Adapter adapter = new MySeekBarV2Adapter();
        list.setAdapter(adapter);
        // With only two values, the first cell is both the start of the list and the first value,
        // and the second cell is the last value.
        adapter.setNewData(new ArrayList<>(Arrays.asList(0, 10)));
        activity.setContentView(list);
        // Running the main looper lets the pending layout passes finish, so getChildAt returns
        // bound cells.
        ShadowLooper.idleMainLooper();
        View first = list.getChildAt(0), last = list.getChildAt(1);
        assertEquals("0", ((TextView) first.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("10", ((TextView) last.findViewById(R.id.tv_value)).getText().toString());
        // The first cell hides its start tick (view1) and keeps view7, and the last cell does the
        // reverse, so the ruler is trimmed at both ends.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.view1).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.view7).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.view7).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.view1).getVisibility());

        // the two cells, bound as the ends, are reused for a longer list: only the first cell's start is trimmed
        List<Integer> many = new ArrayList<>();
        for (int v = 0; v <= 500; v += 10) {
            many.add(v);
        }
        // The new data has 51 values from 0 to 500, so the two cells bound as ends are reused for
        // positions that are no longer the last one.
        adapter.setNewData(many);
        ShadowLooper.idleMainLooper();
        // Only the cells currently laid out are checked. Position 0 is still the first value, so
        // only view7 is checked there; every later cell must show both ticks and have no
        // horizontal padding left over from being an end.
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            assertEquals(View.VISIBLE, cell.findViewById(R.id.view7).getVisibility());
            if (i > 0) {
                assertEquals(View.VISIBLE, cell.findViewById(R.id.view1).getVisibility());
                assertEquals(0, cell.getPaddingLeft() + cell.getPaddingRight());
            }
        }
    }
}
