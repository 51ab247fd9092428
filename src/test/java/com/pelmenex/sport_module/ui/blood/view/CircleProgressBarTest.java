/*
 * Checks that CircleProgressBar animates to the progress it is given and draws the matching arc,
 * using native graphics so that real pixels can be read. A progress above the maximum ends at the
 * maximum once the main looper has run the animation. A later progress of 25 is then laid out,
 * drawn into a bitmap and sampled at three points on the ring: one inside the quarter arc and two
 * on the track.
 */
package com.pelmenex.sport_module.ui.blood.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelmenex.sport_module.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Progress in; the ring animates up to it and the arc covers that share of the circle. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleProgressBarTest {

    @Test
    public void animatesRingToProgress() {
        Context context = RuntimeEnvironment.getApplication();
        CircleProgressBar bar = new CircleProgressBar(context);
        bar.setMaxProgress(100);
        bar.setAnimTime(1000);
        bar.endAnimation(); // nothing is animating yet
        // 150 is above the maximum of 100, so the animation ends at 100.
        bar.setProgress(150);
        // the ring is animated: nothing moves until the animation runs
        assertEquals(0f, bar.getProgress(), 0f);
        // Idling 2000 ms of looper time covers the whole 1000 ms animation.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(100f, bar.getProgress(), 0f);

        bar.setProgress(25);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // Unspecified specs let the view choose its own size, which is then used for both width
        // and height.
        bar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int size = bar.getMeasuredWidth();
        bar.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        int c = size / 2, r = (int) bar.getOutsideRadius();
        // the arc starts at the bottom and runs a quarter turn clockwise, to the left side
        int arc = ContextCompat.getColor(context, R.color.sport_module_06C2FF);
        int track = ContextCompat.getColor(context, R.color.sport_module_2D3B5F);
        // 0.7071 is about 1/√2, so (c ± diag, c + diag) lie on the ring 45° below the centre: with
        // r = 100, diag = 70, and the points sit 70 px left or right of the centre and 70 px down.
        int diag = (int) (r * 0.7071f);
        assertEquals(arc, bitmap.getPixel(c - diag, c + diag));
        assertEquals(track, bitmap.getPixel(c + diag, c + diag));
        // The top of the ring lies outside the quarter arc, so it shows the track colour.
        assertEquals(track, bitmap.getPixel(c, c - r));
    }
}
