/*
 * Draws one filled, anti-aliased circle centred in the view. It is grey until update_color gives
 * it a colour and redraws it.
 */
package com.pelmenex.lib_common.views.fatigueview3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled dot in one colour, e.g. the level colour of a detail row.
 */
public class DrawCircle extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void update_color(int color) {
        paint.setColor(color);
        // invalidate schedules onDraw so the new colour appears.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius fits the shorter side: a 40 by 30 view gets a radius of 15.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
