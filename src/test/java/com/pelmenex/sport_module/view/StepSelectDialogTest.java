/*
 * Shows StepSelectDialog over a plain activity with 8532 steps, two source choices, two scene
 * choices and a last argument of 2, then drags one wheel and confirms. The six wheels hold the
 * step count, with the last wheel holding the units digit, so moving it up one row turns 8532 into
 * 8533. Confirm reports nothing until a source and a scene are both checked; then it reports the
 * steps and both choices and closes the dialog.
 */
package com.pelmenex.sport_module.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelmenex.sport_module.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Steps, lists and sensitivity in; wheels preset; confirm returns the steps and choices. */
@RunWith(RobolectricTestRunner.class)
public class StepSelectDialogTest {

    @Test
    public void wheelsPresetAndConfirmReturnsChoices() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StepSelectDialog dialog = new StepSelectDialog(activity, 8532,
                Arrays.asList("watch", "phone"), Arrays.asList("walk", "run"), 2);
        List<Object> confirmed = new ArrayList<>();
        // The listener collects steps, source and scene in the order they are passed.
        dialog.setOnConfirmListener((steps, from, scene) -> confirmed.addAll(Arrays.asList(steps, from, scene)));
        dialog.show();
        ShadowLooper.idleMainLooper();
        assertEquals(8532, dialog.getSelectStepNum());

        // dragging the last wheel up one row turns its 2 into 3
        LinearLayout wheels = dialog.findViewById(R.id.step_select_layout);
        assertEquals(6, wheels.getChildCount());
        // A row is taken as 40 dp, so the drag runs from the second row up to the first.
        float row = 40 * activity.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheels.getChildAt(5).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 2 * row, 0));
        wheels.getChildAt(5).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, row, 0));

        // confirm without choices keeps the dialog open
        assertEquals("OK", ((Button) dialog.findViewById(R.id.ok_btn)).getText().toString());
        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals(0, confirmed.size());
        RadioGroup from = dialog.findViewById(R.id.step_from_flow_group);
        RadioGroup scenes = dialog.findViewById(R.id.step_scenes_flow_group);
        ((RadioButton) from.getChildAt(1)).setChecked(true);
        ((RadioButton) scenes.getChildAt(0)).setChecked(true);
        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals(Arrays.asList(8533, "phone", "walk"), confirmed);
        assertFalse(dialog.isShowing());
    }
}
