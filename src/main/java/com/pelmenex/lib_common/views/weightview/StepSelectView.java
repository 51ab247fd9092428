/*
 * Holds a copy of the items and one selected index, which is always clamped into the list, and
 * draws three rows of text centred on that index. A touch records where the drag began and the
 * index at that moment. Every move sets the selection from that start point, so rounding never
 * accumulates, and the up event fixes the selection and reports it.
 */
package com.pelmenex.lib_common.views.weightview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column wheel: the selected item sits in the middle row with its neighbours above and
 * below; a vertical drag moves the selection one item per row height, and lifting the finger
 * reports the item to the listener.
 */
public class StepSelectView extends View {
    private static final int VISIBLE_ROWS = 3;
    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 40 dp per row, which is also the drag distance for one step.
     */
    private final float rowHeight;
    private int selectedIndex;
    private float downY;
    private int downIndex;
    private OnSelectViewListener onSelectViewListener;

    public StepSelectView(Context context) {
        this(context, null);
    }

    public StepSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Re-clamps the old index to the new list, so a shorter list moves the selection to its
        // last item.
        setSeletion(selectedIndex);
    }

    public void setSeletion(int index) {
        // An empty list gives 0. With 10 items, 12 becomes 9 and -3 becomes 0.
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        invalidate();
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public void setOnSelectViewListener(OnSelectViewListener listener) {
        this.onSelectViewListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is three rows high and one row wide, and resolveSize lets the
        // parent's spec override it.
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        int width = resolveSize((int) rowHeight, widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Subtracting half of ascent plus descent turns the view's centre into a baseline that
        // centres the text vertically.
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        for (int offset = -VISIBLE_ROWS / 2; offset <= VISIBLE_ROWS / 2; offset++) {
            int index = selectedIndex + offset;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.WHITE : Color.GRAY);
            canvas.drawText(items.get(index), getWidth() / 2f, centerY + offset * rowHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downIndex = selectedIndex;
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up shows the following items.
                setSeletion(downIndex + Math.round((downY - event.getY()) / rowHeight));
                break;
            case MotionEvent.ACTION_UP:
                // Example: with a rowHeight of 80 px, lifting 100 px above the start gives
                // round(1.25) = 1, which selects the item after the one at touch down.
                setSeletion(downIndex + Math.round((downY - event.getY()) / rowHeight));
                // An empty list reports nothing, since there is no item to hand over.
                if (onSelectViewListener != null && !items.isEmpty()) {
                    onSelectViewListener.onSelected(selectedIndex, items.get(selectedIndex));
                }
                break;
        }
        // Returning true for every action keeps the whole gesture coming to this view.
        return true;
    }

    public interface OnSelectViewListener {
        void onSelected(int index, String value);
    }
}
