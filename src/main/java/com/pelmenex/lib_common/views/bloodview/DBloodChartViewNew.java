/*
 * Draws a one-day chart of per-hour readings, where dataList holds int arrays indexed by hour. For
 * each hour where arrays 0 and 3 are both positive, a gradient column spans their two values, and
 * icons mark the positive entries of those two arrays. Every onDraw first recomputes the axis
 * geometry from the width and height saved in onMeasure, then draws the labels, columns and icons,
 * and last resolves touchX to an hour. Touch events only store the finger position and ask for a
 * redraw, so the hour lookup, the dashed marker and the BpCllback report all happen inside onDraw.
 * setDate makes the next draw select the last hour that has a column.
 */
package com.pelmenex.lib_common.views.bloodview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelmenex.data_link.FontChangeUtils;
import com.pelmenex.lib_common.DensityUtil;
import com.pelmenex.lib_common.R;

import java.util.List;

public class DBloodChartViewNew extends View {
    /**
     * Needs at least four arrays, each with 25 entries (hours 0 to 23 plus index 24), because
     * drawing reads arrays 0 and 3 up to index 24 and the hour lookup reads all four.
     */
    private List<int[]> dataList;
    /**
     * Gets the selected hour's four values, or all zeros when nothing is selected; while it is
     * null no marker is drawn either.
     */
    BpCllback callback;
    private String[] xLabel;    //X轴刻度
    private String[] yLabel;    //Y轴刻度

    private Paint yPaint;
    private Paint xPaint;
    private Paint paintCircle;  //圆点画笔
    private Paint paintColumn;  //柱形画笔
    private Paint markerPaint;
    private Paint mPaint_line;  //虚线画笔

    /**
     * Width of one hour slot; it is filled by integer division, so any fraction is dropped.
     */
    private float xScale;       //X轴的刻度间距
    private float yScale;       //Y轴的刻度间距
    private float xLabelScale;  //X轴文字间距
    private float yPoint;       //Y轴的原点
    private float xPoint;       //X轴的原点
    private int radius;

    private float downX, downY;
    private float touchX, touchY;
    private int mTouchSlop = 10;

    private int left_margin;
    private int right_margin;
    private int interval_margin;

    private int text_x_hight;
    private int text_x_width;
    private int text_y_hight;
    private int text_y_width;

    private int width, height;

    private int userIntent;
    /**
     * When true, onDraw ignores the finger and selects is_first_index; setDate sets it and
     * ACTION_DOWN clears it.
     */
    private boolean is_first_draw = false;
    /**
     * Last hour in 0..23 that got a column in the latest draw; it keeps its old value when no hour
     * qualifies.
     */
    private int is_first_index = 0;
    /**
     * These five are static, so every instance of the view writes the same fields when it resolves
     * a selection.
     */
    private static int top_hsbp;
    private static int top_lsdp;
    private static int top_hdbp;
    private static int top_ldbp;
    private static int top_timedp;
    private Path pathLine;

    public DBloodChartViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BpCllback getCallback() {
        return callback;
    }

    public void setCallback(BpCllback callback) {
        this.callback = callback;
    }

    public DBloodChartViewNew(Context context) {
        super(context);
        init();
    }

    /**
     * Stores the data before init but leaves is_first_draw false, so no hour is preselected until
     * setDate is called.
     */
    public DBloodChartViewNew(Context context, List<int[]> dataList) {
        super(context);
        this.dataList = dataList;
        init();
    }

    public DBloodChartViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    @Override
    public void invalidate() {
        super.invalidate();
    }

    public void setDate(List<int[]> dataList) {
        this.dataList = dataList;
        // Makes the next draw pick the last hour with a column, overriding any earlier touch
        // position.
        is_first_draw = true;
        invalidate();
    }

    public void init() {
        paintCircle = new Paint();
        paintCircle.setAntiAlias(true);
        paintCircle.setStyle(Paint.Style.FILL);
        paintCircle.setColor(-15132390);

        paintColumn = new Paint();
        paintColumn.setAntiAlias(true);
        paintColumn.setStyle(Paint.Style.FILL);

        yPaint = new Paint();
        yPaint.setStyle(Paint.Style.FILL);
        yPaint.setAntiAlias(true);
        yPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_606162));
        yPaint.setTextSize(DensityUtil.dip2px(getContext(), 12));
        yPaint.setTypeface(FontChangeUtils.getNumberTypeFace());

        xPaint = new Paint();
        xPaint.setStyle(Paint.Style.FILL);
        xPaint.setAntiAlias(true);
        xPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_606162));
        xPaint.setTextSize(DensityUtil.dip2px(getContext(), 16));
        xPaint.setTypeface(FontChangeUtils.getNumberTypeFace());

        markerPaint = new Paint();
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setAntiAlias(true);
        markerPaint.setDither(true);
        markerPaint.setColor(ContextCompat.getColor(getContext(), R.color.pickerview_wheelview_textcolor_divider));
        markerPaint.setStrokeWidth(2f);

        mPaint_line = new Paint();
        mPaint_line.setAntiAlias(true);
        mPaint_line.setColor(getResources().getColor(R.color.white));
        mPaint_line.setStyle(Paint.Style.STROKE);
        mPaint_line.setStrokeWidth(3);

        /** 设置绘制的线为虚线 */
        DashPathEffect effects = new DashPathEffect(new float[]{8, 10}, 0);
        mPaint_line.setPathEffect(effects);
        pathLine = new Path();
        // Margins and the radius are given in dp and turned into pixels once, here.
        left_margin = DensityUtil.dip2px(getContext(), 15);
        right_margin = DensityUtil.dip2px(getContext(), 10);
        radius = DensityUtil.dip2px(getContext(), 7);
        interval_margin = DensityUtil.dip2px(getContext(), 10);
    }

    /**
     * Runs on every draw, so labels and scales always follow the latest width and height from
     * onMeasure.
     */
    private void initDrawValue() {
        int[] time_index = new int[24 + 1];
        xLabel = new String[24 + 1];
        for (int i = 0; i < time_index.length; i++) {
            time_index[i] = i;
            if (i == 24) {
                xLabel[i] = "23:59";
            } else {
                if (i < 10) {
                    xLabel[i] = "0" + time_index[i] + ":00";
                } else {
                    xLabel[i] = time_index[i] + ":00";
                }
            }
        }
        yLabel = new String[]{"0", "50", "100", "150", "200",};
        // "00:00" and "200" serve as the reference sizes for all x labels and all y labels.
        text_x_width = getTextWidthAndHeight(xLabel[0], xPaint)[0];
        text_x_hight = getTextWidthAndHeight(xLabel[0], xPaint)[1];
        text_y_width = getTextWidthAndHeight(yLabel[4], yPaint)[0];
        text_y_hight = getTextWidthAndHeight(yLabel[4], yPaint)[1];
        //X轴的原点 = 左边距 + Y轴文字的宽度 + X轴文字宽度一半
        xPoint = left_margin + text_y_width + text_x_width / 2;
        //Y轴的原点 = 总高度 - 三倍间距 - X轴文字的高度 - Y轴文字高度一半
        yPoint = height - interval_margin * 3 - text_x_hight - text_y_hight / 2;

        // Example: width 1000, left_margin 45, text_y_width 60, right_margin 30 and text_x_width
        // 90 give w = 1000 - 45 - 60 - 30 - 60 = 805.
        int w = (width - left_margin - text_y_width - right_margin - 2 * text_x_width / 3);

        // Integer division: 805 / 24 gives 33, not 33.54, so the 24 slots fill slightly less than
        // w.
        xScale = w / (xLabel.length - 1);
        // Four equal steps fit between yPoint and half a label height from the top, so 200 lands
        // near the top edge.
        float h = yPoint - text_y_hight / 2;
        yScale = h / (yLabel.length - 1);

        // Splits the label span into four gaps for the five labels drawn at 0, 6, 12, 18 and 24
        // hours.
        xLabelScale = (width - xPoint - right_margin - text_x_width / 2) / 4.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //初始化绘制参数
        initDrawValue();
        //开始绘制X轴Y刻度
        drawCoordinate(canvas);
        if (dataList == null) {
            return;
        }
        // Cleared on each draw; otherwise marker segments from earlier draws would pile up in the
        // path.
        pathLine.reset();
        //开始绘制数据
        LinearGradient columnShader;
        // Only hours 0 to 23 get columns, so index 24 is never drawn as a column.
        for (int i = 0; i < 24; i++) {
            if (dataList.get(0)[i] > 0 && dataList.get(3)[i] > 0) {
                // Overwritten on each match, so it ends as the last qualifying hour.
                is_first_index = i;
                // The gradient runs vertically between the two value positions and uses the same x
                // as the column, so its colours span exactly the column.
                columnShader = new LinearGradient(xPoint + i * xScale - (text_x_width / 6), toY(dataList.get(0)[i]), xPoint + i * xScale - (text_x_width / 6), toY(dataList.get(3)[i]),
                        new int[]{0xff623a39, 0xff343e62},
                        new float[]{0, 1}, Shader.TileMode.CLAMP);
                paintColumn.setShader(columnShader);
                canvas.drawRect(xPoint + i * xScale - (text_x_width / 6), toY(dataList.get(0)[i]), xPoint + i * xScale + xScale * 0.7f - (text_x_width / 6), toY(dataList.get(3)[i]), paintColumn);
            }
        }
        //绘制内容
        Bitmap systolicIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sbpchart_2x);
        Bitmap diastolicIcon = BitmapFactory.decodeResource(getResources(), R.drawable.blood_diastole3x);
        Bitmap whiteSystolicIcon = BitmapFactory.decodeResource(getResources(), R.drawable.whitesbp3x);
        Bitmap whiteDiastolicIcon = BitmapFactory.decodeResource(getResources(), R.drawable.whitedbp3x);
        // Only arrays 0 and 3 get icons; arrays 1 and 2 only reach the callback.
        for (int i = 0; i < dataList.size(); i++) {
            if (i == 0) {
                drawValue(canvas, dataList.get(i), systolicIcon);
            } else if (i == 3) {
                drawValue(canvas, dataList.get(i), diastolicIcon);
            }
        }
        float mx = 0;
        if (is_first_draw) {
            // Puts touchX where the hour formula below maps back to is_first_index: offsetX
            // becomes (index + 0.4) * xScale, so index 5 rounds to 5.
            mx = xPoint + is_first_index * xScale - (text_x_width / 6) + xScale * 0.4f;
            touchX = mx;
            touchY = mx;
        }
        // Zero means no selection, as after resetData; nothing is marked and zeros are reported.
        if (touchX == 0 && touchY == 0) {
            if (callback != null) {
                callback.bpData(0, 0, 0, 0, 0);
            }
        } else {
            float offsetX = touchX - xPoint + (text_x_width / 6);
            // This undoes the column x formula and rounds to the nearest hour. With xPoint 100,
            // xScale 40 and text_x_width/6 at 10, a touch at 226 gives offsetX 136 and
            // (136 - 16) / 40 = 3.
            int hour = (int) Math.rint((offsetX - 0.4f * xScale) / xScale);
            // An hour of 24 passes this check, which is why every array needs index 24.
            if (dataList == null || hour >= 25 || hour < 0) {
                if (callback != null) {
                    callback.bpData(0, 0, 0, 0, 0);
                }
                return;
            }
            top_hsbp = dataList.get(0)[hour];
            top_lsdp = dataList.get(1)[hour];
            top_hdbp = dataList.get(2)[hour];
            top_ldbp = dataList.get(3)[hour];
            top_timedp = hour;
            // An hour with all four values zero counts as empty, so zeros are reported and no
            // marker is drawn.
            if (top_hsbp == 0 && top_lsdp == 0 && top_hdbp == 0 && top_ldbp == 0) {
                if (callback != null) {
                    callback.bpData(0, 0, 0, 0, 0);
                }
            } else {
                if (callback != null) {
                    callback.bpData(top_hsbp, top_lsdp, top_hdbp, top_ldbp, top_timedp);
                    // The dashed line runs from the x axis up to array 3's value at the touched x,
                    // and a circle sits on the axis.
                    pathLine.moveTo(touchX, height - interval_margin - text_x_hight);    // 虚线的起点
                    pathLine.lineTo(touchX, toY(dataList.get(3)[hour]));
                    canvas.drawPath(pathLine, mPaint_line);
                    canvas.drawCircle(touchX, height - interval_margin - text_x_hight, radius, markerPaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the raw spec sizes rather than the resolved measured size; initDrawValue reads
        // these on each draw.
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
    }

    private int[] getTextWidthAndHeight(String text, Paint paint) {
        int[] arr = new int[2];
        Rect bounds = new Rect();
        // getTextBounds gives the tight glyph box, not the advance width, so the sizes follow the
        // actual digits drawn.
        paint.getTextBounds(text, 0, text.length(), bounds);
        arr[0] = bounds.width();
        arr[1] = bounds.height();
        return arr;
    }

    private void drawCoordinate(Canvas canvas) {
        for (int i = 0; i <= xLabel.length - 1; i++) {
            //绘制X轴刻度及文字
            if (i == 0 || i == 6 || i == 12 || i == 18 || i == 24) {
                // Label k of the four gaps sits at xPoint + k * xLabelScale, moved left by half a
                // label width, with its baseline at the view's bottom edge.
                float x = xPoint + xLabelScale * i / 6 - (text_x_width / 2);
                canvas.drawText(xLabel[i], x, height, xPaint);
            }
        }
        //绘制X轴
        canvas.drawLine(0, height - interval_margin - text_x_hight, width, height - interval_margin - text_x_hight, xPaint);
        //绘制Y轴刻度及文字
        for (int i = 0; i <= yLabel.length - 1; i++) {
            //y轴的值,从坐标原点开始向上递增(每隔一个yScale绘制)
            float y = yPoint - i * yScale + (text_y_hight / 2);
            // Right-aligns each y label to the right edge of "200", the widest label.
            float x = left_margin + text_y_width - getTextWidthAndHeight(yLabel[i], yPaint)[0];
            canvas.drawText(yLabel[i], x, y, yPaint);
        }
    }

    //绘制内容
    private void drawValue(Canvas canvas, int[] values, Bitmap bitmap) {
        // For each positive entry, including index 24, draws a circle and then the icon scaled
        // into a square of side 0.8 * xScale whose bottom edge sits on the value's y; the circle
        // is centred on that square.
        RectF rect = null;
        for (int i = 0; i <= xLabel.length - 1; i++) {
            if (values[i] > 0) {
                canvas.drawCircle(xPoint + i * xScale - (text_x_width / 6) + xScale * 0.4f - 2, toY(values[i]) - xScale * 0.4f, radius, paintCircle);
                rect = new RectF(xPoint + i * xScale - (text_x_width / 6) - 2, toY(values[i]) - 0.8f * xScale, xPoint + i * xScale - (text_x_width / 6) + xScale * 0.8f - 2, toY(values[i]));
                canvas.drawBitmap(bitmap, null, rect, null);
            }
        }
    }

    /**
     * 通过传入的值，转换后返回对应的y轴坐标
     */
    private float toY(int value) {
        // Example: value 100 gives steps 2 and the y of the "100" label's baseline; values above
        // 200 land above the top label and negative values below the origin.
        float steps = (float)value/50;
        try {
            return yPoint - steps * yScale + (text_y_hight / 2);
        } catch (Exception ex) {
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                downX = touchX;
                downY = touchY;
                is_first_draw = false;
                // Stops a scrolling parent from taking the drag, so moves keep reaching this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                userIntent = 0;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                // Redraws on each move only while userIntent is 0, which ACTION_DOWN sets.
                if (this.userIntent == 0) {
                    this.invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                resetData();
                break;
            case MotionEvent.ACTION_UP:
                // Only stores the position without a redraw, so the selection stays where the last
                // move drew it.
                touchX = event.getX();
                touchY = event.getY();
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void resetData() {
        // Zeroed coordinates make the next onDraw report zeros and draw no marker, unless setDate
        // set is_first_draw in the meantime.
        touchX = 0f;
        touchY = 0f;
        downX = 0f;
        downY = 0f;
        invalidate();
    }

    public interface BpCllback {
        /**
         * Takes the values of arrays 0 to 3 at the selected hour, then the hour itself.
         */
        void bpData(int hsbp, int lsdp, int hdbp, int ldbp, int top_timedp);
    }
}
