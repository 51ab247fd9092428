/*
 * Draws one day of body temperature readings as a line chart in a custom View. setDatas fixes the
 * day window from the first point's time, builds x-axis time labels and y-axis labels, turns each
 * reading into pixel coordinates, drops readings outside the allowed range, and then invalidates.
 * onDraw strokes the curve, starting a new sub-path at each segment start, and fills finished
 * segments with a vertical gradient. It also draws the labels, plus a dashed marker and a circle
 * under either the last point or the point nearest the touch, and reports that point to a
 * TouchCallbackListener. Touch events only record coordinates and request redraws; the lookup of
 * the touched point happens while drawing.
 */
package com.pelmenex.lib_common.views.body_temperature;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.FontChangeUtils;
import com.pelmenex.lib_common.DensityUtil;
import com.pelmenex.lib_common.R;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.views.utils.DataTimeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BodyTemperatureChartView extends View {
    /**
     * After filterDatas has run, this holds only the points that passed its checks, each with
     * realX/realY set. It is the caller's own list, not a copy, so filterDatas removes entries
     * from the list the caller passed in.
     */
    private List<LineDataBean> datas;
    private Paint paint_data_line;
    private Paint paint_data_line_X;
    private Paint paint_text;
    private Path pathLine;

    private Path pathLineX;
    private Path pathLineY;

    private Paint x_paint_text;

    /**
     * Unix timestamps of the start of the shown day and the next midnight; the label code
     * multiplies by 1000 before formatting, so these and LineDataBean.time are in seconds.
     */
    private long startTime;
    private long endTime;
    //时间长度，单位秒
    private long realSizeTime;

    private boolean showXText = true;
    /**
     * Left edge for the y-axis labels; computed once in initView from the padding at construction
     * time.
     */
    private int startX;
    private int startY;
    private  Path path_src;
    private Paint paint_cirlce;
    private boolean touchShowData = false;
    private int default_line_size = 5;
    private int d_line_color = 0xFF000000;
    private int d_show_line_color = 0xFF000000;
    private int x_text_color = Color.BLACK;
    private int mTouchSlop = 10;

    /**
     * Both zero means no touch is in progress: resetData sets them so, and onDraw then skips the
     * touch highlight, which also happens for a real touch at exactly (0,0).
     */
    private float touchX;
    private float touchY;

    /**
     * Spacing unit of 10dp: the plot keeps three of these above the bottom line, and segment fills
     * stop two of these above it.
     */
    private int interval_margin;

    private int maxRealYValue = 57;

    private List<ShowXData> showXDatas;
    private boolean showYText = true;
    private List<ShowYData> showYDatas;

    //照顾y轴文本
    private int marginX2YLeft = 30;

    private int y_size = 8;
    private float y_size_max_show_precent = 0.65f;

    private Path path_shadow;
    private Paint paint_shadow;
    private TouchCallbackListener listener;
    private boolean hasLine = false;

    //判断是手动滑动
    private boolean firstDown2Move;
    //判断时用户意图
    private int userIntent ;
    private float downX ;
    private float downY ;


    /**
     * Gradient stops for segment fills, applied from the bottom line up to the segment's lowest
     * point.
     */
    private int[] colors;
    private boolean isDraw;
    /**
     * Most recent segment start seen by onDraw; it stays null until a draw meets a point with
     * isBegin set.
     */
    private LineDataBean firstDline;
    /**
     * Screen position of the current segment's first point; the fill polygon closes back to
     * start_x.
     */
    private float start_x;
    private float start_y;
    private Paint paint_show_line_touch;
    boolean flag = false;
    private int circlePointSize;
    /**
     * Radius of the marker circle, which is centred on the bottom line.
     */
    private int radius;
    private boolean isCentigrade = true;


    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public BodyTemperatureChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }
    public BodyTemperatureChartView(Context context) {
        this(context,null);
    }

    public BodyTemperatureChartView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * 设置是否使用摄氏度
     */
    public  void setCentigrade(boolean isCentigrade){
        this.isCentigrade=isCentigrade;
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads the DLineChartView styleable attributes, using the field values as fallbacks; the
        // TypedArray is recycled right after the reads.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.DLineChartView,defStyleAttr,0);
        default_line_size = t.getDimensionPixelOffset(R.styleable.DLineChartView_d_line_size,default_line_size);
        d_line_color = t.getColor(R.styleable.DLineChartView_d_chart_color,d_line_color);
        d_show_line_color = t.getColor(R.styleable.DLineChartView_d_show_data_color,d_show_line_color);
        x_text_color = t.getColor(R.styleable.DLineChartView_d_x_text_color,x_text_color);
        showXText = t.getBoolean(R.styleable.DLineChartView_d_show_x_text,showXText);
        touchShowData = t.getBoolean(R.styleable.DLineChartView_d_show_data,touchShowData);
        t.recycle();

        path_src = new Path();
        pathLine = new Path();
        pathLineX = new Path();
        pathLineY = new Path();
        path_shadow = new Path();
        paint_shadow = new Paint();
        paint_shadow.setStyle(Paint.Style.FILL);
        colors = new int[] { 0x41adff, 0x3741adff };
        paint_data_line = new Paint();
        paint_cirlce = new Paint();
        paint_text = new Paint();
        x_paint_text = new Paint();

        paint_data_line.setAntiAlias(true);
        paint_data_line.setColor(0xff41adff);
        paint_data_line.setStyle(Paint.Style.STROKE);
        paint_data_line.setStrokeWidth(default_line_size);
        // Rounds the corners of the polyline with a 30px radius so the curve looks smooth instead
        // of angular.
        paint_data_line.setPathEffect(new CornerPathEffect(30));

        paint_cirlce.setAntiAlias(true);
        paint_cirlce.setColor(Color.WHITE);
        paint_cirlce.setStrokeWidth(default_line_size);

        paint_data_line_X = new Paint();
        paint_data_line_X.setAntiAlias(true);
        paint_data_line_X.setColor(getResources().getColor(R.color.color_606162));
        paint_data_line_X.setStyle(Paint.Style.STROKE);
        paint_data_line_X.setStrokeWidth(3);

        paint_show_line_touch = new Paint();
        paint_show_line_touch.setAntiAlias(true);
        paint_show_line_touch.setColor(getResources().getColor(R.color.white));
        paint_show_line_touch.setStyle(Paint.Style.STROKE);
        paint_show_line_touch.setStrokeWidth(3);
        // Dashes 8px long with 10px gaps for the vertical marker line.
        PathEffect effects = new DashPathEffect(new float[]{8,10},0);
        paint_show_line_touch.setPathEffect(effects);


        paint_text.setAntiAlias(true);
        paint_text.setColor(getResources().getColor(R.color.color_606162));
        paint_text.setTextAlign(Paint.Align.CENTER);
        paint_text.setTextSize(DensityUtil.dip2px(getContext(), 12));
        paint_text.setTypeface(FontChangeUtils.getNumberTypeFace());

        x_paint_text.setAntiAlias(true);
        x_paint_text.setColor(getResources().getColor(R.color.color_606162));
        x_paint_text.setTextAlign(Paint.Align.CENTER);
        x_paint_text.setTextSize(DensityUtil.dip2px(getContext(), 16));
        x_paint_text.setTypeface(FontChangeUtils.getNumberTypeFace());

        datas = new ArrayList<>();
        circlePointSize = DensityUtil.dip2px(getContext(),2);
        radius=DensityUtil.dip2px(getContext(),7);
        interval_margin = DensityUtil.dip2px(getContext(), 10);
        left_margin = DensityUtil.dip2px(getContext(),15);
        right_margin = DensityUtil.dip2px(getContext(),10);
        startX = getPaddingLeft()+left_margin;
        startY = getPaddingTop();

    }

    public void showXText(boolean show){
        showXText = show;
    }
    public void TouchShowData(boolean show){
        touchShowData = show;
    }
    private int left_margin;
    private int right_margin;

    /**
     * 计算每个数据点的真实坐标，去掉超出范围的点；
     * 被去掉的点之后的第一个点作为新的一段的起点
     */
    private void filterDatas() {
        Iterator<LineDataBean> dataBeanIterator = datas.iterator();
        boolean isBegin = false;
        while (dataBeanIterator.hasNext()){
            LineDataBean dBean  = dataBeanIterator.next();
            // With a zero time span there is nothing to scale by, so every point is stacked at the
            // left edge of the plot.
            if (realSizeTime==0){
                dBean.realX = marginX2YLeft+startX;
            }else {
                // Linear time-to-x mapping: a point halfway through the day lands half of
                // getRealChartWidth to the right of startX + marginX2YLeft + one label text size.
                dBean.realX = marginX2YLeft+ ((int)x_paint_text.getTextSize())+startX + (int) ((dBean.time - startTime) * getRealChartWidth() / (endTime-startTime));
            }
            // Linear value-to-y mapping over the height minus three margins; with min 33, max 41
            // and value 37 this gives (4/8) of that height, measured up from the bottom line less
            // three margins.
            float value = ((dBean.value - minTemperature) * (getRealChartHeight() - interval_margin * 3)) / (maxTemperature - minTemperature);
            dBean.realY = getChartBottomY() - interval_margin * 3 - value;
           // The bounds go through getTemp, so in Fahrenheit mode they are 86.0 and 107.6;
           // removing through the iterator allows the list to shrink during the walk, and clearing
           // isBegin makes the next kept point open a new segment.
           if (dBean.realY <= 0 || dBean.value< getTemp(30) || dBean.value>getTemp(42)){
                dataBeanIterator.remove();
                isBegin = false;
            }else {
                // The first kept point, and the first point kept after any removal, is marked as a
                // segment start; this code only sets a bean's isBegin and never clears it.
                if (!isBegin){
                    dBean.isBegin = true;
                    isBegin=true;
                }

           }
        }
    }

    /**
     * 根据y轴标题生成y轴文本的坐标点
     */
    private void createYDatas(List<Float> y_titles) {
        pathLineX.reset();

        // Y labels are built only when there are more than two titles.
        if (y_titles!=null && y_titles.size()>2){
            float firstValue = y_titles.get(0);
            for (int i = 0; i < y_titles.size()  ; i++) {
                ShowYData showYData = new ShowYData ();
                float textValue = y_titles.get(i);
                // Uses the same mapping as filterDatas, so each label sits at the height a reading
                // of that value would have.
                float realValue =  ( ( textValue-  minTemperature)*  (getRealChartHeight()-interval_margin*3))/ (  maxTemperature - minTemperature) ;
                showYData.realY=getChartBottomY()-interval_margin*3-realValue;
                // The label is the float's default string, so a title of 36 shows as "36.0".
                showYData.text = ""+textValue;
                // Titles at or above the first one also get a horizontal grid segment; a smaller
                // title gets a label but no segment.
                if (textValue>=firstValue){
                    pathLineX.moveTo(startX + marginX2YLeft, showYData.realY);
                    pathLineX.lineTo(startX + marginX2YLeft + getRealChartWidth(),showYData.realY);
                }
                showYDatas.add(showYData);
            }
        }
    }
    /**
     * Field initializers run in textual order, so isCentigrade is already true here and these
     * start at 33 and 41 whatever setCentigrade later sets; the setters below replace them.
     */
    private float  minTemperature = getTemp(33);
    private float  maxTemperature = getTemp(41);
    private void  createXDatas(){
        // The step is the smallest whole multiple of Hour_S_Min that gives at most four intervals:
        // a span of 24 such units gives factor 6 and labels at 0, 6, 12, 18 and 24.
        long step = DateUtil.Hour_S_Min;
        int hours = (int) ((endTime-startTime)/DateUtil.Hour_S_Min);
        int factor = hours/4;
        if (hours %4 !=0)factor++;
        if (factor!=0) step = step * factor;
        // The bound is inclusive, so when the span is a whole number of steps the end of the day
        // gets a label too.
        for (long index =  startTime ; index<=endTime;index=index+step){
            ShowXData showXData = new ShowXData();
            if (realSizeTime == 0) {
                showXData.realX=0;
                showXData.text  = DataTimeUtils.getH(index*1000);
            } else{
                showXData.realX=marginX2YLeft+((int)x_paint_text.getTextSize())+startX+ (int) ((index-startTime)*getRealChartWidth()/(realSizeTime));
                if (index == endTime){
                    // endTime is the next midnight, so it is labelled 23:59 to stay inside the
                    // same day.
                    showXData.text  = "23:59";
                }else{
                    showXData.text  =DataTimeUtils.getHM(index*1000);
                }

            }
            // Keeps a label only when it is at least one text size from the left edge; in the
            // zero-span case realX is 0, so those labels are dropped.
            if (showXData.realX - x_paint_text.getTextSize() >= 0){
                pathLineY.moveTo(showXData.realX,getChartBottomY());
                pathLineY.lineTo(showXData.realX,0);
                showXDatas.add(showXData);
            }

        }
    }

    /**
     * Loads a day of readings and y-axis titles; the real work runs asynchronously, so the
     * coordinates and labels are not ready when this returns.
     */
    public void setDatas(final List<LineDataBean> datas, final List<Float> y_titles) {
        initData();
        // A width of zero means the view is not laid out yet; the call retries every 200ms until
        // it is, and each retry runs initData again.
        if (getWidth()==0){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setDatas(datas,y_titles);
                }
            },200);
            return;
        }
        this.datas = datas;
        if (this.datas==null){
            this.datas = new ArrayList<>();
        }

        // Runs 100ms later on the UI thread; meanwhile datas already points at the new list
        // without coordinates.
        postDelayed(() -> {
            DateUtil dateUtil = new DateUtil();
            if (this.datas.size()>0){
                // The window is taken from the first point alone; points from another day get x
                // positions outside the plot, because filterDatas checks only y and the value.
                dateUtil =new DateUtil(this.datas.get(0).time,true);
            }
            dateUtil.setHour(0);
            dateUtil.setMinute(0);
            dateUtil.setSecond(0);
            startTime = dateUtil.getUnixTimestamp();
            dateUtil.addDay(1);
            endTime = dateUtil.getUnixTimestamp();
            dateUtil.addDay(-1);
            realSizeTime = endTime -startTime;
            if (startTime<=endTime){
                showXDatas = new ArrayList<>();
                showYDatas = new ArrayList<>();


                if (showXText){
                    createXDatas();
                }

                if (showYText){
                    createYDatas(y_titles);
                }
                filterDatas();
                invalidate();
            }
        }, 100);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Called at the start of each setDatas: it turns the last-point marker back on and sets isDraw
     * to false until the next onDraw.
     */
    private void initData(){
        if (showXDatas!=null){showXDatas.clear();};
        if (showYDatas!=null){showYDatas.clear();};
        startTime = 0;
        endTime = 0;
        is_first_draw = true;
        isDraw = false;
        pathLineY.reset();
        pathLineX.reset();
    }
    private float getRealChartWidth(){
        // Horizontal room left for plotting after padding, two label widths, the y-label column
        // and both side margins.
        return getMeasuredWidth()-getPaddingLeft()-getPaddingRight()-x_paint_text.getTextSize()*2 - marginX2YLeft-left_margin-right_margin;
    }

    private float getRealChartHeight(){
        // Leaves room for one line of x-axis text below the bottom line.
        return getMeasuredHeight()-getPaddingTop()-getPaddingBottom()-x_paint_text.getTextSize();
    }
    public boolean isDraw(){
        return isDraw;
    }
    private int getChartBottomY(){
        return (int) (startY+getRealChartHeight());
    }
    private int getChartTopY(){
        return startY;
    }
    /**
     * Linear scan that returns the first point within 10px horizontally, not the nearest one, or
     * -1 when no point is that close.
     */
    private int getXTransFormValue(float currentXValue){
        int index = 0;
        for (LineDataBean d:datas) {
            if (Math.abs(currentXValue - d.realX)<=10){
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * True from setDatas until the first ACTION_DOWN; while it holds, onDraw highlights the last
     * point.
     */
    private boolean is_first_draw;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All paths are rebuilt on every draw from the coordinates stored by filterDatas.
        path_shadow.reset();
        path_src.reset();
        pathLine.reset();
        paint_data_line.setStyle(Paint.Style.STROKE);
         //从0开始画线

        path_src.moveTo(startX,getChartBottomY());
        canvas.drawLine(0,getChartBottomY(),getMeasuredWidth(),getChartBottomY(),paint_data_line_X);
        if (datas.size()> 0){
            LineDataBean first = datas.get(0);
                            // Moving to the first point replaces the earlier move to the
                            // bottom-left corner, so the curve does not begin at the axis.
                            path_src.moveTo(first.realX,first.realY);
            if(is_first_draw){

                LineDataBean last = datas.get(datas.size() - 1);
                pathLine.moveTo(last.realX, last.realY);
                // Stops one radius above the bottom line, so the dashed line meets the top of the
                // circle.
                pathLine.lineTo(last.realX, getChartBottomY()-radius);
                canvas.drawPath(pathLine, paint_show_line_touch);



                // Points with arm set get a hollow circle; the others get a filled white one.
                if (last.arm){
                    paint_cirlce.setStyle(Paint.Style.STROKE);
                } else {
                    paint_cirlce.setStyle(Paint.Style.FILL);
                }

                canvas.drawCircle(last.realX, getChartBottomY(), radius, paint_cirlce);

                // Fires on every draw while the last-point marker is shown, not only once.
                if (listener!=null){
                    listener.showValue(last);
                }
            }
        }
        for (LineDataBean data: datas) {
            // Readings below the minimum can map below the bottom line and are still in the list,
            // so they are skipped here.
            if (data.realY>getChartBottomY()){
                AwLog.i("HeZhiYuan",data);
                continue;
            }
            if (data.realY<0){
                AwLog.i("HeZhiYuan",data.realY);
                continue;
            }
            // moveTo at each segment start leaves a gap between segments, matching where
            // filterDatas removed points.
            if (data.isBegin){
                firstDline = data;
                 path_src.moveTo(data.realX,data.realY);
            }else{
                hasLine = true;
                path_src.lineTo(data.realX,data.realY);
            }


            if (data.isBegin){

                start_x = data.realX;
                start_y = data.realY;
                max_start_x = start_x;
                max_start_y = start_y;
                // Each segment's fill holds only that segment, so earlier ones are not painted again.
                path_shadow.reset();
                path_shadow.moveTo(data.realX,data.realY);
                Log.i("draw", "draw==begin");
            }else {
                // A segment end closes the fill: it goes down to two margins above the bottom,
                // back to the segment's first x, and closes. The gradient then runs from the
                // bottom line up to the segment's lowest point.
                if (data.isEnd){
                    Log.i("draw", "draw==end");

                    path_shadow.lineTo(data.realX,data.realY);
                    path_shadow.lineTo(data.realX,getChartBottomY()-interval_margin*2);
                    path_shadow.lineTo(start_x,getChartBottomY()-interval_margin*2);
                    path_shadow.close();
                    // The largest y is the lowest point on screen, so max_start_x/y follow the
                    // segment's lowest reading.
                    if (max_start_y < data.realY){
                        max_start_y = data.realY;
                        max_start_x = data.realX;
                    }
                    LinearGradient linearGradient = new LinearGradient(max_start_x, getChartBottomY(),
                            max_start_x, max_start_y, colors, new float[] { 0, 1 },
                            Shader.TileMode.CLAMP);
                    paint_shadow.setShader(linearGradient);
                    canvas.drawPath(path_shadow, paint_shadow);
                }else {

                    // Middle points only extend the fill outline; nothing is painted until the
                    // segment end.
                    path_shadow.lineTo(data.realX,data.realY);
                    if (max_start_y < data.realY){
                        max_start_y = data.realY;
                        max_start_x = data.realX;
                    }

                    Log.i("draw", "draw==ing");

                }
            }

        }

        if (showXText){
            if (showXDatas!=null){
                for (ShowXData xData2draw: showXDatas){
                    // X labels are centred on their tick and placed one text size plus one margin
                    // below the bottom line.
                    canvas.drawText(xData2draw.text,xData2draw.realX,getChartBottomY()+ x_paint_text.getTextSize()+ interval_margin,x_paint_text);
                }
            }
        }
        if (showYText){
            if (showYDatas!=null){
                for (ShowYData yData2draw: showYDatas){
                    // Adding a quarter of the text size to the baseline roughly centres the label
                    // on its grid height.
                    canvas.drawText(yData2draw.text,startX,yData2draw.realY+paint_text.getTextSize()/4,paint_text);
                }
            }
        }

        // hasLine is only ever set, never cleared, so once any draw has joined two points, later
        // draws need only the size check.
        if ((hasLine || firstDline == null) && datas.size()>=2){
            canvas.drawPath(path_src,paint_data_line);
        }

        if (touchX!=0 || touchY!=0){
            // Touches left of the labels or right of the plot area are ignored, with no highlight
            // and no callback.
            if (touchX > startX && touchX <startX+marginX2YLeft+getRealChartWidth()){
                int index =getXTransFormValue(touchX);
                if (index!=-1){
                    pathLine.moveTo(datas.get(index).realX, datas.get(index).realY);
                    pathLine.lineTo(datas.get(index).realX, getChartBottomY()-radius);
                    canvas.drawPath(pathLine, paint_show_line_touch);

                    if (datas.get(index).arm){
                        paint_cirlce.setStyle(Paint.Style.STROKE);
                    } else {
                        paint_cirlce.setStyle(Paint.Style.FILL);
                    }

                    canvas.drawCircle(datas.get(index).realX, getChartBottomY(), radius, paint_cirlce);


                    if (listener!=null){
                        listener.showValue(datas.get(index));
                    }
                }else {
                    // A touch inside the plot but not within 10px of any point reports touchUp.
                    if (listener!=null){
                        listener.touchUp();
                    }
                }

            }

        }
        isDraw = true;
    }

    private Drawable getFillDrawable() {
        return getResources().getDrawable(R.drawable.sport_module_temp_draw_gradient);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }



    private float max_start_x ;
    private float max_start_y;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch display off, events go to the default View handling.
        if (!touchShowData){
            return super.onTouchEvent(event);
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                firstDown2Move = true;
                downX = touchX;
                downY = touchY;
                // The first touch turns off the last-point marker until the next setDatas.
                is_first_draw = false;
                // Keeps a scrolling parent from taking the following move events away from the
                // chart.
                getParent().requestDisallowInterceptTouchEvent(true);
                userIntent = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                // userIntent is only ever assigned 0 in this class, so every move triggers a
                // redraw.
                if (userIntent ==0){
                    invalidate();

                }

                break;
            case MotionEvent.ACTION_UP:
                // Only zeroes the touch state; no redraw is requested here, so the highlight stays
                // until the view is next invalidated.
                resetData();
                if (listener!=null){
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                resetData();
                break;
        }
        return true;
    }
    private void resetData(){
        touchX = 0;
        touchY = 0;
        downX = 0;
        downY = 0;
        firstDown2Move = false;
    }

    public float getMinTemperature() {
        return minTemperature;
    }

    /**
     * Coordinates are computed in setDatas, so a new bound takes effect only with the next
     * setDatas call.
     */
    public void setMinTemperature(float minTemperature) {
        this.minTemperature = minTemperature;
    }

    public float getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(float maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    /**
     * Text and pixel x of one x-axis label; a vertical tick line at the same x goes into
     * pathLineY.
     */
    public static class ShowXData {
        public String text;
        public int realX;
    }

    /**
     * Text and pixel y of one y-axis label.
     */
    public static class ShowYData {
        public String text;
        public float realY;

        @Override
        public String toString() {
            return "ShowYData{" +
                    "realY=" + realY +
                    ", text='" + text + '\'' +
                    '}';
        }
    }

    public TouchCallbackListener getListener() {
        return listener;
    }

    public void setListener(TouchCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * showValue is called from onDraw on each draw with the highlighted point, so it can fire many
     * times for one touch; touchUp is called when a touch inside the plot is near no point.
     */
    public interface TouchCallbackListener{
        void showValue(LineDataBean dataBean);
        void touchUp();
    }
    private static final long time_12_min = 12*60;

    /**
     * 摄氏度直接返回，否则转换为华氏度（保留一位小数）
     */
    private float getTemp(float value){
        if(isCentigrade){
            return value;
        }
        BigDecimal bigDecimal = new BigDecimal(((value)*1.8f)+32);
        return bigDecimal.setScale(1, RoundingMode.HALF_UP).floatValue();
    }
}
