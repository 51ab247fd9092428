/*
 * Splits the view width into 24 equal slots and draws each bean's bar in the slot of its hour,
 * rising from the bottom in proportion to its value, capped at 100. A touch maps its x position
 * back to an hour and passes the beans for that hour to the listener, then calls touchUp when the
 * finger lifts.
 */
package com.pelmenex.lib_common.views.fatigueview3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A column chart of a day: 24 hourly columns, each as high as its value out of 100. Touching a
 * column hands its data to the listener.
 */
public class FatigueColumn extends View {

    private static final int HOURS = 24;
    private static final int MAX_VALUE = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<FatigueDataBean3> fatigueDataBean3s = new ArrayList<>();
    private TouchCallbackListener listener;

    public FatigueColumn(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0xF5, 0x9E, 0x30));
    }

    public void setFatigueDataBean3s(List<FatigueDataBean3> fatigueDataBean3s) {
        // The list is kept by reference, so later changes to it show on the next redraw.
        this.fatigueDataBean3s = fatigueDataBean3s;
        invalidate();
    }

    public void setListener(TouchCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float columnWidth = (float) getWidth() / HOURS;
        int height = getHeight();
        for (FatigueDataBean3 bean : fatigueDataBean3s) {
            // Each bar is half a slot wide and starts a quarter of a slot in, so it is centred.
            // Example: a width of 480 gives 20 px slots, so hour 5 spans 105 to 115, and a height
            // of 200 with a value of 50 puts the bar's top at 100.
            float left = bean.time_value * columnWidth + columnWidth / 4;
            float top = height - height * Math.min(bean.avg_value, MAX_VALUE) / (float) MAX_VALUE;
            canvas.drawRect(left, top, left + columnWidth / 2, height, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Using max(getWidth(), 1) avoids dividing by zero before layout.
            int hour = (int) (event.getX() * HOURS / Math.max(getWidth(), 1));
            for (FatigueDataBean3 bean : fatigueDataBean3s) {
                if (bean.time_value == hour && listener != null) {
                    listener.showValue(bean);
                }
            }
            // Claiming the down event keeps the move and up events coming to this view.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.touchUp();
        }
        return super.onTouchEvent(event);
    }

    /** Told which column was touched. */
    public interface TouchCallbackListener {
        void showValue(FatigueDataBean3 fatigueDataBean3);

        /** The finger left the chart. */
        void touchUp();
    }
}
