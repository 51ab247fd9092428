// Stand-in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout): a row whose content swipes aside to show its menus.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds the row content as its first child and the menus after it. A horizontal drag moves the
 * content by the drag distance, in the directions that are allowed.
 */
public class EasySwipeMenuLayout extends FrameLayout {

    private boolean canLeftSwipe = true;
    private boolean canRightSwipe = true;
    private float downX;

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
    }

    public void setCanRightSwipe(boolean canRightSwipe) {
        this.canRightSwipe = canRightSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return false;
        }
        float dx = ev.getX() - downX;
        return ev.getAction() == MotionEvent.ACTION_MOVE && ((dx < 0 && canLeftSwipe) || (dx > 0 && canRightSwipe));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - downX;
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if ((dx < 0 && canLeftSwipe) || (dx > 0 && canRightSwipe)) {
                getChildAt(0).setTranslationX(dx);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
