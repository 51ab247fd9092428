/*
 * Draws a ring-shaped progress indicator: a full background circle in one colour, and an arc over
 * it in another colour whose sweep is progress divided by maxProgress times 360 degrees. The
 * colours, radius, stroke width, start value, maximum and start direction come from styled XML
 * attributes, each with a default. setProgress does not draw the value at once. It clamps the
 * value and starts a linear ValueAnimator from 0, which writes each intermediate value into
 * progress and requests a redraw. The setters only store their values, and onDraw reads them on
 * the next pass.
 */
package com.pelmenex.sport_module.ui.blood.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.pelmenex.sport_module.R;

public class CircleProgressBar extends View {

    private Context context;
    private int outsideColor;
    private float outsideRadius;
    private int insideColor;
    private float progressWidth;
    private int maxProgress;
    /**
     * Code from 0 to 3 that DirectionEnum turns into the arc's start angle.
     */
    private int direction;
    private Paint paint;
    private Rect rect;
    /**
     * Value currently drawn; while an animation runs it holds the animator's intermediate value,
     * not the requested target.
     */
    private float progress;

    private ValueAnimator animator;

    /**
     * Duration in milliseconds of each run from 0 to the target, 45 seconds by default.
     */
    private int animTime = 45000;

    public CircleProgressBar(Context context) {
        this(context, null);
        this.context = context;
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Read with defStyleAttr and no default style resource; the TypedArray must be recycled
        // once every attribute is read, as done below.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.sport_module_hzy_CircleProgressBar, defStyleAttr, 0);
        outsideColor = typedArray.getColor(R.styleable.sport_module_hzy_CircleProgressBar_sport_module_outside_color, ContextCompat.getColor(getContext(), R.color.sport_module_06C2FF));
        // Defaults of 60dp radius and 10dp stroke pass through dp2px, so they arrive as whole
        // pixels.
        outsideRadius = typedArray.getDimension(R.styleable.sport_module_hzy_CircleProgressBar_sport_module_outside_radius, dp2px(60));
        insideColor = typedArray.getColor(R.styleable.sport_module_hzy_CircleProgressBar_sport_module_inside_color, ContextCompat.getColor(getContext(), R.color.sport_module_2D3B5F));
        progressWidth = typedArray.getDimension(R.styleable.sport_module_hzy_CircleProgressBar_sport_module_progress_width, dp2px(10));
        progress = typedArray.getFloat(R.styleable.sport_module_hzy_CircleProgressBar_sport_module_progress, 0);
        maxProgress = typedArray.getInt(R.styleable.sport_module_hzy_CircleProgressBar_sport_module_max_progress, 100);
        // Default code 3 resolves to BOTTOM, so the arc starts at 90 degrees, the six o'clock
        // position.
        direction = typedArray.getInt(R.styleable.sport_module_hzy_CircleProgressBar_sport_module_direction, 3);
        typedArray.recycle();
        paint = new Paint();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width serves as both x and y of the centre, so the ring is placed as though the
        // view were square.
        int center = getWidth() / 2;
        //Background
        paint.setColor(insideColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressWidth);
        paint.setAntiAlias(true);
        // The full background ring is drawn first with the same stroke, so the progress arc below
        // paints over it.
        canvas.drawCircle(center, center, outsideRadius, paint);

        paint.setColor(outsideColor);
        RectF oval = new RectF(center - outsideRadius, center - outsideRadius, center + outsideRadius, center + outsideRadius);
        // Sweep example: progress 25 of maxProgress 100 gives 90 degrees clockwise from the start
        // angle; useCenter false draws an open arc rather than a wedge.
        canvas.drawArc(oval, DirectionEnum.getDegree(direction), (progress / maxProgress) * 360, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Size when not exact: the diameter plus one stroke width, so half the stroke fits on
            // each side, e.g. radius 60dp and stroke 10dp give 130dp.
            width = (int) (outsideRadius * 2f + progressWidth);
        }

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = (int) (outsideRadius * 2f + progressWidth);
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Start position of the arc: left, top, right and bottom as 0 1 2 3
     */
    enum DirectionEnum {
        /**
         * Degrees follow the Canvas convention: 0 is three o'clock and angles grow clockwise, so
         * TOP is 270 and BOTTOM is 90.
         */
        LEFT(0, 180),
        TOP(1, 270),
        RIGHT(2, 0),
        BOTTOM(3, 90);

        private final int direction;
        private final float degree;

        DirectionEnum(int direction, float degree) {
            this.direction = direction;
            this.degree = degree;
        }

        public int getDirection() {
            return direction;
        }

        public float getDegree() {
            return degree;
        }

        public boolean equalsDescription(int value) {
            return this.direction == value;
        }

        /**
         * Linear scan over the four constants; a code with no match falls back to RIGHT, so the
         * result is never null.
         */
        public static DirectionEnum getDirection(int direction) {
            for (DirectionEnum directionEnum : DirectionEnum.values()) {
                if (directionEnum.equalsDescription(direction)) {
                    return directionEnum;
                }
            }
            return RIGHT;
        }

        public static float getDegree(int direction) {
            DirectionEnum dir = getDirection(direction);
            if (dir == null) {
                return 0f;
            }
            return dir.getDegree();
        }
    }

    /**
     * progress as percentage text
     */
    private String getProgressText() {
        // The int cast truncates, e.g. progress 37.9 of 100 gives "37%".
        return (int) ((progress / maxProgress) * 100) + "%";
    }

    public int getOutsideColor() {
        return outsideColor;
    }

    public void setOutsideColor(int outsideColor) {
        this.outsideColor = outsideColor;
    }

    public float getOutsideRadius() {
        return outsideRadius;
    }

    public void setOutsideRadius(float outsideRadius) {
        this.outsideRadius = outsideRadius;
    }

    public int getInsideColor() {
        return insideColor;
    }

    public void setInsideColor(int insideColor) {
        this.insideColor = insideColor;
    }

    public float getProgressWidth() {
        return progressWidth;
    }

    public void setProgressWidth(float progressWidth) {
        this.progressWidth = progressWidth;
    }


    public synchronized int getMaxProgress() {
        return maxProgress;
    }

    /**
     * set the maximum
     */
    public synchronized void setMaxProgress(int maxProgress) {
        // Only negative values are rejected; the stored maximum takes effect on the next draw.
        if (maxProgress < 0) {
            throw new IllegalArgumentException("maxProgress should not be less than 0");
        }
        this.maxProgress = maxProgress;
    }

    public synchronized float getProgress() {
        return progress;
    }

    /**
     * Animate to the given value, capped at the maximum
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress should not be less than 0");
        }
        // Targets above the maximum are clamped, e.g. setProgress(150) with maxProgress 100
        // animates to 100.
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        startAnim(progress);
    }

    private void startAnim(float v) {
        // Cancels any running animator so two of them never write progress at the same time.
        endAnimation();
        // Every run starts from 0, not from the current progress, so each new target is redrawn
        // from an empty ring.
        animator = ObjectAnimator.ofFloat(0, v);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame overwrites progress with the interpolated value, then postInvalidate
                // schedules onDraw; it can be called from any thread.
                progress = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        // During the 500 ms start delay, progress keeps its previous value.
        animator.setStartDelay(500L);
        animator.setDuration(animTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void endAnimation() {
        if (animator != null) animator.cancel();
    }

    public int getAnimTime() {
        return animTime;
    }

    public void setAnimTime(int animTime) {
        this.animTime = animTime;
    }

    protected int dp2px(int dp) {
        // Converts density-independent pixels with the display metrics and truncates the result to
        // whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }
}
