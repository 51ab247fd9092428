/*
 * Plots one day of ChartEntity readings against an HH:mm time axis as points, as 24 hourly bars or
 * as a filled curve, and lets a touch pick a reading to report to a listener. The constructor
 * reads attributes and builds paints. onMeasure sets the geometry and calls initData, which
 * derives the axis labels, their pixel positions and the plotted Location list. setTempValueList
 * swaps the data, rebuilds it and posts a synthetic touch on the last point. onDraw draws the
 * axes, the active mode and the touch marker; bar and curve drawing rewrite tempLocation, which
 * touch lookup and selectIndex then index into.
 */
package com.pelmenex.lib_common.views.chartView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelmenex.data_link.FontChangeUtils
import com.pelmenex.lib_common.R
import com.pelmenex.lib_common.date.DateUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections
import java.util.Objects
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Custom View whose mode flags, range, unit and colors come from the Common_TempView attributes;
 * nothing beyond the axes appears until setTempValueList supplies data.
 */
class TempView : View {

    /**
     * Fallbacks used by initAttribute when the layout leaves an attribute out; with the y defaults
     * the fixed-range axis gets (200 - 40) / 1 + 1 = 161 labels.
     */
    companion object {
        const val DEFAULT_X_TEXT_COUNT: Int = 3
        const val DEFAULT_Y_TEXT_MAX: Float = 200F
        const val DEFAULT_Y_TEXT_MIN: Float = 40F
        const val DEFAULT_Y_VALUE_INTERVAL: Float = 1F
    }

    /**
     * Margins in dp, converted to pixels in onMeasure for mXStart and mXEnd.
     */
    private val mLeftBorder/*左侧文本距离左侧边缘*/: Float = 14F
    private val mRightBorder/*文本距离右侧边缘*/: Float = 14F
    private var mHorLinePaint/*水平坐标线画笔*/: Paint? = null
    private var mXTextPaint/*横坐标文本画笔*/: Paint? = null
    private var mYTextPaint/*纵坐标文本画笔*/: Paint? = null
    private var mTempLinePaint/*数据线画笔*/: Paint? = null
    private lateinit var mTempLineCutPaint/*底部线画笔*/: Paint
    private lateinit var mTempCurvePaint/*数据曲线画笔*/: Paint
    private lateinit var mTempShaderPaint/*曲线背景渐变色*/: Paint
    private var mTempPointPaint/*数据峰值画笔*/: Paint? = null
    private var mVerDottedPaint/*垂直的虚线*/: Paint? = null
    private var mTouchPointPaint: Paint? = null
    private var mWidth/*控件宽度*/ = 0F
    private var mHeight/*控件高度*/ = 0F
    private var mXStart/*X轴起始位置*/ = 0F
    private var mXEnd/*X轴终点位置*/ = 0F
    private var mYStart/*Y轴起始位置*/ = 0F
    private var mXTextCount = DEFAULT_X_TEXT_COUNT/*X轴分段数目*/
    private var mYMax/*Y轴最大数值*/: Float =
        DEFAULT_Y_TEXT_MAX
    private var mYMin/*Y轴最小数值*/: Float =
        DEFAULT_Y_TEXT_MIN
    private var mYValueInterval/*数值间隔*/: Float =
        DEFAULT_Y_VALUE_INTERVAL
    private var mYUnit/*Y轴单位*/ : String? = null
    private var mXTextWidth/*X轴每个文本最宽时候的宽度*/ = 0F
    private var mXTextHeight/*X轴每个文本的高度*/ = 0F
    private var mYTextWidth/*Y轴每个文本最宽时候的宽度*/ = 0F
    private var mYTextHeight/*Y轴每个文本的高度*/ = 0F
    private var mXTextInterval/*X轴每个文本之间的间隔*/ = 0F
    private var mXLineBottomBorder/*尺寸线与坐标线的间隔*/ = 0F
    private var mXLineTopBorder/*最大值与坐标线的间隔*/ = 0F
    private var mYTextInterval/*Y轴每个文本之间的间隔*/ = 0F
    private var mYTextCount/*Y轴文本数目*/ = 0//动态计算
    private lateinit var xText/*X轴刻度*/: List<String>
    private lateinit var yText/*Y轴刻度*/: List<Float>
    /**
     * Raw readings in the order given to setTempValueList; drawTouch reports from here when
     * neither bar nor curve mode supplies the entity.
     */
    private val tempValueList/*温度值数据*/: MutableList<ChartEntity> = ArrayList()
    /**
     * Label baseline pixels, index-aligned with yText, so entry 0 (the lowest value) is the
     * bottom-most pixel y.
     */
    private val tempYRangeList/*将Y轴坐标所对应的数值范围存放到集合*/: MutableList<Float> = ArrayList()
    /**
     * Left edge x of each x label, index-aligned with xText.
     */
    private val tempXRangeList/*将X轴坐标所对应的数值范围存放到集合*/: MutableList<Float> = ArrayList()
    /**
     * Points that touch lookup searches; sorted by x in getLocation, then replaced with bar
     * centres by onDrawLine or with the non-zero curve points by onDrawCurve on every draw.
     */
    private var tempLocation/*展示在图上的点*/: MutableList<Location> = ArrayList()
    /**
     * Copy of the points from initData that onDrawCurve walks, so the curve survives tempLocation
     * being overwritten.
     */
    private val cacheLocation/*用于缓存展示在图上的点*/: MutableList<Location> = ArrayList()
    private val validCurveList/*与曲线上有效的点对应的要展示的数据*/: ArrayList<ChartEntity> = ArrayList()
    private lateinit var validLineList/*与柱形上对应的点对应的要展示的数据*/: ArrayList<ChartEntity>
    private var isTouchAble/*是否可触摸*/ = true
    private var isDrawPoint/*绘制峰值点*/ = false
    private var isDrawCurve/*绘制曲线*/ = false
    private var isDrawLine/*绘制直线*/ = false
    private var dashPathEffect: DashPathEffect? = null
    private var curveColor = 0
    private var shaderColor = 0
    private lateinit var mYComparator: Comparator<ChartEntity>
    private lateinit var mPath: Path
    private lateinit var mShaderPath: Path
    private var listener/*温度监听*/: OnChangeTemperListener? = null
    private var touchX = 0F
    private var touchY = 0F
    /**
     * Point currently marked by touch; null hides the marker in drawTouch.
     */
    private var location: Location? = null
    private var downX = 0
    private var downY = 0
    private var startLineColor = 0
    private var endLineColor = 0
    /**
     * 24 entries, one per HH hour, built by initLineList.
     */
    private lateinit var lineList/*列表数据*/: ArrayList<ChartEntity>
    private var lineWidth = 0F
    private var lineInterval = 0F
    private var circleRadius = 0
    /**
     * Index into the list drawTouch reports from; set by getTransFormValue and reset to 0 with new
     * data.
     */
    private var selectIndex = 0

    /**
     *设置温度监听器
     */
    fun setOnChangeTemperListener(listener: OnChangeTemperListener?) {
        this.listener = listener
    }

    interface OnChangeTemperListener {
        /**
         *更改温度值
         */
        fun onTemperValue(temper: ChartEntity)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // initAttribute has to run first: initPaint copies curveColor into mTempCurvePaint, and a
        // later change to curveColor would not reach the paint.
        initAttribute(context, attrs)
        initPaint()
    }

    /**
     * Reads the Common_TempView attributes; colors that are not given default to -0x1, and touch
     * stays on unless turned off.
     */
    private fun initAttribute(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.Common_TempView)
        mXTextCount = array.getInteger(
            R.styleable.Common_TempView_temper_x_label_count,
            DEFAULT_X_TEXT_COUNT
        )
        mYMax = array.getFloat(
            R.styleable.Common_TempView_temper_y_max,
            DEFAULT_Y_TEXT_MAX
        )
        mYMin = array.getFloat(
            R.styleable.Common_TempView_temper_y_min,
            DEFAULT_Y_TEXT_MIN
        )
        mYValueInterval = array.getFloat(
            R.styleable.Common_TempView_temper_y_value_interval,
            DEFAULT_Y_VALUE_INTERVAL
        )
        mYUnit = array.getString(R.styleable.Common_TempView_temper_y_unit)
        isTouchAble = array.getBoolean(R.styleable.Common_TempView_temper_touchable, true)
        isDrawPoint = array.getBoolean(R.styleable.Common_TempView_temper_draw_point, false)
        isDrawCurve = array.getBoolean(R.styleable.Common_TempView_temper_draw_curve, false)
        isDrawLine = array.getBoolean(R.styleable.Common_TempView_temper_draw_line, false)
        curveColor = array.getColor(R.styleable.Common_TempView_temper_curve_color, -0x1)
        shaderColor = array.getColor(R.styleable.Common_TempView_temper_shader_color, -0x1)


        startLineColor =
            array.getColor(R.styleable.Common_TempView_temper_line_start_color, -0x1)
        endLineColor =
            array.getColor(R.styleable.Common_TempView_temper_line_end_color, -0x1)
        array.recycle()
    }

    /**
     * Creates every paint and both paths once; sizes pass through ConvertUtils or SizeUtils so
     * they follow screen density, and the curve and shader paints share a 30 px corner effect that
     * rounds the joints between points.
     */
    private fun initPaint() {
        /*横坐标线的画笔*/
        mHorLinePaint = Paint()
        mHorLinePaint!!.style = Paint.Style.STROKE
        mHorLinePaint!!.color =
            ContextCompat.getColor(context, R.color.spo2_chart_axis)
        mHorLinePaint!!.isAntiAlias = true
        mHorLinePaint!!.strokeWidth = ConvertUtils.dp2px(1f)
            .toFloat()

        /*横坐标文本画笔*/
        mXTextPaint = Paint()
        mXTextPaint!!.color =
            ContextCompat.getColor(context, R.color.spo2_chart_label)
        mXTextPaint!!.isAntiAlias = true
        mXTextPaint!!.textSize = ConvertUtils.sp2px(16f)
            .toFloat()
        mXTextPaint!!.typeface = FontChangeUtils.getNumberTypeFace()

        /*纵坐标文本画笔*/
        mYTextPaint = Paint()
        mYTextPaint!!.color =
            ContextCompat.getColor(context, R.color.spo2_chart_label)
        mYTextPaint!!.isAntiAlias = true
        mYTextPaint!!.textSize = ConvertUtils.sp2px(12f)
            .toFloat()
        mYTextPaint!!.textAlign = Paint.Align.RIGHT

        mTempLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mTempLinePaint!!.style = Paint.Style.FILL
        mTempLinePaint!!.color = -0x1
        mTempLinePaint!!.isAntiAlias = true
        mTempLinePaint!!.strokeWidth = 3F
        mTempLinePaint!!.strokeCap = Paint.Cap.ROUND

        mTempLineCutPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mTempLineCutPaint.color = ColorUtils.getColor(R.color.windowBackGround)
        mTempLineCutPaint.strokeWidth = SizeUtils
            .dp2px(2f).toFloat()
        mTempLineCutPaint.style = Paint.Style.STROKE

        /*实时数据曲线画笔*/
        mTempCurvePaint = Paint()
        mTempCurvePaint.style = Paint.Style.STROKE
        mTempCurvePaint.isAntiAlias = true
        mTempCurvePaint.strokeWidth = ConvertUtils.dp2px(1f)
            .toFloat()
        mTempCurvePaint.color = curveColor
        mTempCurvePaint.pathEffect = CornerPathEffect(30F)

        mTempShaderPaint = Paint()
        mTempShaderPaint.pathEffect = CornerPathEffect(30F)

        /*数据峰值点画笔*/
        mTempPointPaint = Paint()
        mTempPointPaint!!.style = Paint.Style.STROKE
        mTempPointPaint!!.color = -0x1
        mTempPointPaint!!.isAntiAlias = true
        mTempPointPaint!!.strokeWidth = 10F
        mTempPointPaint!!.strokeCap = Paint.Cap.ROUND


        /*垂直的虚线*/
        mVerDottedPaint = Paint()
        mVerDottedPaint!!.style = Paint.Style.STROKE
        mVerDottedPaint!!.color =
            ContextCompat.getColor(context, R.color.textColor)
        mVerDottedPaint!!.isAntiAlias = true
        mVerDottedPaint!!.strokeWidth = ConvertUtils.dp2px(0.5f)
            .toFloat()
        // Dashes of 5 px with 15 px gaps for the vertical touch marker.
        dashPathEffect = DashPathEffect(floatArrayOf(5F, 15F), 0F)
        mVerDottedPaint!!.pathEffect = dashPathEffect


        /*画笔*/
        mTouchPointPaint = Paint()
        mPath = Path()

        mShaderPath = Path()
    }

    /**
     * Keeps the previous size for modes other than AT_MOST and EXACTLY, and skips the geometry
     * work until both sides are non-zero.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Captured before the specs are read so the curve branch below can tell whether the size
        // changed.
        val oldSize = mWidth to mHeight
        /*获取控件宽度*/
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        if (modeWidth == MeasureSpec.AT_MOST) {
            mWidth =
                MeasureSpec.getSize(widthMeasureSpec).toFloat()
        }
        if (modeWidth == MeasureSpec.EXACTLY) {
            mWidth =
                MeasureSpec.getSize(widthMeasureSpec).toFloat()
        }
        /*获取控件高度*/
        val modeHeight =
            MeasureSpec.getMode(heightMeasureSpec)
        if (modeHeight == MeasureSpec.AT_MOST) {
            mHeight =
                MeasureSpec.getSize(heightMeasureSpec).toFloat()
        }
        if (modeHeight == MeasureSpec.EXACTLY) {
            mHeight =
                MeasureSpec.getSize(heightMeasureSpec).toFloat()
        }
        if (mWidth == 0f || mHeight == 0f) return
        /*测量处理*/
        mXStart =
            ConvertUtils.dp2px(mLeftBorder).toFloat()
        mXEnd =
            mWidth - ConvertUtils.dp2px(mRightBorder)
        mXLineBottomBorder = SizeUtils.dp2px(7f).toFloat()
        mXLineTopBorder = SizeUtils.dp2px(20f).toFloat()
        mXTextHeight = mXTextPaint!!.fontMetrics.let { it.bottom - it.top }
        // Pixel y of the plot floor, 1 dp plus the 20 dp top border above the axis line drawn in
        // drawLabel; bars end here and both gradients fade to it.
        mYStart =
            mHeight - mXTextHeight - mXLineBottomBorder - SizeUtils.dp2px(1f) - mXLineTopBorder
        circleRadius = SizeUtils.dp2px(14f)
        lineInterval = SizeUtils.dp2px(4f).toFloat()
        // In curve mode the points are built again only when there are none or the size changed.
        // Re-measuring at the same size keeps the existing locations. The other modes rebuild on
        // every measure.
        if (isDrawCurve) {
            if (tempLocation.isEmpty() || oldSize != (mWidth to mHeight)) {
                initData()
            }
        } else {
            initData()
        }
        LogUtils.iTag("JaneDoe", "onMeasure")

        /*计算柱形宽度*/
        lineWidth =
            (mXEnd - mXStart - mYTextWidth - SizeUtils.dp2px(20f) - (lineInterval * 23)) / 24
    }

    /**
     * Rebuilds all derived axis and point data; each step reads what the one before set: labels
     * give widths and intervals, those give the range lists, and getLocation needs both range
     * lists.
     */
    private fun initData() {
        /*比较器*/
        mYComparator = Comparator { o1, o2 -> if (o1.value > o2.value) 1 else -1 }

        tempXRangeList.clear()
        tempYRangeList.clear()
        tempLocation.clear()
        cacheLocation.clear()
        xText = getXText()
        yText = getYText()
        /*将X轴坐标所对应的数值范围存放到集合*/
        tempXRangeList.addAll(getXRangeList())
        /*将Y轴坐标所对应的数值范围存放到集合*/
        tempYRangeList.addAll(getYRangeList())
        /*展示在图上的点*/
        tempLocation = getLocation()
        // Curve drawing walks this copy, because onDrawCurve later rewrites tempLocation.
        cacheLocation.addAll(tempLocation)
        // Hourly buckets are only needed in bar mode.
        if (isDrawLine) {
            initLineList()
        }
    }

    /**
     *获取x轴刻度
     */
    private fun getXText(): List<String> {
        // Splits 24*60*60 seconds into mXTextCount - 1 steps from dateUtil.zeroTime and formats
        // each as HH:mm; with 3 labels the step is 43200 s, giving zeroTime, +43200 and +86399. It
        // also measures the longest label to set mXTextWidth and the even gap mXTextInterval.
        val text: MutableList<String> = ArrayList()
        val timeInterval = 24 * 60 * 60 / (mXTextCount - 1)
        var maxString = ""
        val dateUtil = DateUtil()
        val zeroTime = dateUtil.zeroTime
        for (i in 0 until mXTextCount) {
            // The last label is one second short of a full day after zeroTime.
            if (i == mXTextCount - 1) {
                dateUtil.setUnixTimestamp(timeInterval * i + zeroTime - 1)
            } else {
                dateUtil.setUnixTimestamp(timeInterval * i + zeroTime)
            }
            val date = dateUtil.hHmmDate
            if (date.length > maxString.length) {
                maxString = date
            }
            text.add(date)
        }
        mXTextPaint?.let {
            mXTextWidth = it.measureText(maxString)
            val fontMetrics = it.fontMetrics
            mXTextHeight = fontMetrics.bottom - fontMetrics.top
        }
        // Gap that spreads the labels across the width right of the y label column; it reads
        // mYTextWidth from the previous getYText call, since initData runs getYText after this.
        mXTextInterval =
            (mXEnd - mXStart - mYTextWidth - mXTextCount * mXTextWidth) / (mXTextCount - 1)
        return text
    }

    /**
     *获取y轴刻度
     */
    private fun getYText(): List<Float> {
        // Curve mode with data fits the axis to the readings using six labels; otherwise the count
        // follows the fixed range and step.
        if (isDrawCurve && tempValueList.isNotEmpty()) {
            mYMax = getDynamicYMax()
            mYMin = Collections.min(tempValueList, mYComparator).value
            mYTextCount = 6
            // Readings from 36.2 to 37.8 give max 50 from getDynamicYMax and min 36.2, so the step
            // is (50 - 36.2) / 5 = 2.76.
            mYValueInterval = (mYMax - mYMin) / (mYTextCount - 1)
        } else {
            mYTextCount = ((mYMax - mYMin) / mYValueInterval).roundToInt() + 1
        }
        mYTextPaint?.let {
            // Only the rounded max is measured, taken as the widest label.
            mYTextWidth = it.measureText(mYMax.roundToInt().toString())
            val fontMetrics = it.fontMetrics
            mYTextHeight = fontMetrics.bottom - fontMetrics.top
        }
        // Spaces the labels so that, with one extra text height, they fill the height down to
        // mYStart, leaving count - 1 equal gaps.
        mYTextInterval =
            (mYStart - mYTextHeight - mYTextHeight * mYTextCount) / (mYTextCount - 1)
        val text: MutableList<Float> = ArrayList()
        for (i in 0 until mYTextCount) {
            val value: Float = mYMin + (mYValueInterval * i)
            text.add(BigDecimal(value.toDouble()).toFloat())
        }
        return text
    }

    /**
     *获取Y轴的动态最大值
     */
    private fun getDynamicYMax(): Float {
        // Rounds the largest reading up to the next multiple of 50: 37.8 gives 37.8 / 50 = 0.756,
        // up to 1, times 50 = 50; 120 gives 2.4, up to 3, so 150. A maximum already on a multiple
        // of 50 stays the same.
        val max =
            Collections.max(tempValueList, mYComparator).value
        return BigDecimal((max / 50).toDouble()).setScale(
            0,
            RoundingMode.UP
        ).toFloat() * 50
    }

    /**
     *将X轴坐标所对应的数值范围存放到集合
     */
    private fun getXRangeList(): List<Float> {
        val range: MutableList<Float> = ArrayList()
        for (i in xText.indices) {
            // Label i starts right of the y label column, i steps of label width plus gap along.
            range.add(mXStart + mYTextWidth + (mXTextWidth + mXTextInterval) * i)
        }
        return range
    }

    /**
     *将Y轴坐标所对应的数值范围存放到集合
     */
    private fun getYRangeList(): List<Float> {
        // Label i sits one text height plus (i + 1) text heights plus i gaps from the top;
        // inserting at index 0 reverses the order, so the lowest value gets the largest y. A 10 px
        // height and 50 px gap give [140, 80, 20] for three labels.
        val range: MutableList<Float> = ArrayList()
        for (i in yText.indices) {
            range.add(
                0, mYTextHeight + (i + 1) * mYTextHeight + mYTextInterval * i
            )
        }
        return range
    }

    /**
     *展示在图上的点对应的数据
     */
    private fun getLocation(): MutableList<Location> {
        // Maps each reading to pixels; readings that land outside the axes are dropped, so the
        // result can be shorter than tempValueList.
        val locations: MutableList<Location> = ArrayList()
        val dateUtil = DateUtil()
        for (entity in tempValueList) {
            /*获取对应的Y轴像素点*/
            var y = -1f
            // Finds the first label at or above the value and interpolates between it and the
            // label below; labels 36.2 and 38.96 at pixels 300 and 240 put 37.58 halfway, at 270.
            // A value below the lowest label clamps to its pixel, and one above the top label
            // leaves y at -1.
            for (i in 1 until yText.size) {
                if (entity.value <= yText[i]) {
                    val yEnd = tempYRangeList[i]
                    val yStart = tempYRangeList[i - 1]
                    val yMax = yText[i]
                    val yMin = yText[i - 1]
                    var rate: Float =
                        (entity.value - yMin) / (yMax - yMin)
                    if (rate < 0) {
                        rate = 0F
                    }
                    y = yStart - (yStart - yEnd) * rate
                    break
                }
            }
            if (y == -1f) {
                continue
            }

            /*获取对应的X轴像素点*/
            var x = -1f
            // Converts the reading's HH:mm to seconds of day and places it in the first label
            // segment whose end time is later, shifted 20 dp right; 06:00 in a 00:00 to 12:00
            // segment from 100 to 300 px lands at 200 px plus 20 dp. A reading at or after the
            // last label time leaves x at -1.
            for (i in 1 until xText.size) {
                dateUtil.setUnixTimestamp(entity.timestamp)
                val xTimeString: String = dateUtil.hHmmDate
                val xStart = tempXRangeList[i - 1]
                val xEnd = tempXRangeList[i]
                val currentTimeToInt = timeToInt(xTimeString)
                val timeEnd = timeToInt(xText[i])
                val timeStart = timeToInt(xText[i - 1])
                if (currentTimeToInt < timeEnd) {
                    x = xStart + ConvertUtils.dp2px(20f) + (xEnd - xStart) * ((currentTimeToInt - timeStart) * 1.0f / (timeEnd - timeStart))
                    break
                }
            }
            if (x == -1f) {
                continue
            }
            val point = Location()
            point.x = x
            point.y = y
            point.value = entity.value
            locations.add(point)
        }
        // Sorts by x, which binarySearch relies on.
        Collections.sort(locations)
        return locations
    }

    /**
     *将时间转换成整型
     */
    private fun timeToInt(time: String): Int {
        // Reads only hours and minutes of an HH:mm string: "08:30" gives 8 * 3600 + 30 * 60 =
        // 30600 seconds.
        val split: List<String> = time.split(":".toRegex())
        return split[0].toInt() * 60 * 60 + split[1].toInt() * 60
    }

    /**
     * Groups readings into 24 hour buckets by the HH part of their HH:mm time. Each bucket keeps
     * a copy of the entity with the highest value, then the copy's value is overwritten with the
     * hour's average. The ChartEntity objects passed to setTempValueList are left as they are, and
     * the copy keeps the timestamp of the hour's peak reading.
     */
    private fun initLineList() {
        // lineList index is the hour, so bars keep their hour slot even when an hour has no
        // readings.
        lineList = ArrayList()
        validLineList = ArrayList()
        for (i in 0 until 24) {
            lineList.add(i, ChartEntity())
        }
        /*按照小时分类集合*/
        val hourValueList: MutableList<MutableList<Float>> = ArrayList()
        for (i in 0 until 24) {
            val hourList: MutableList<Float> = ArrayList()
            hourValueList.add(hourList)
        }
        val dateUtil = DateUtil()
        for (entity in tempValueList) {
            dateUtil.setUnixTimestamp(entity.timestamp)
            val date = dateUtil.hHmmDate
            val split = date.split(":".toRegex())
                .toTypedArray()
            // Bucket index from the HH part of the formatted time.
            val index = split[0].toInt()
            hourValueList[index].add(entity.value)
            /*判断最大值*/
            val max = lineList[index]
            // A new peak replaces the slot with a fresh entity instead of changing the caller's
            // object.
            if (max.value < entity.value) {
                lineList[index] = ChartEntity(entity.timestamp, entity.value)
            }
        }
        var i = 0
        for (hourValues in hourValueList) {
            if (hourValues.isNotEmpty()) {
                // Readings 36.0 and 37.0 in hour 9 leave lineList[9] with 37.0's timestamp and the
                // value 36.5.
                lineList[i].value = hourValues.sum() / hourValues.size
            }
            i++
        }
    }

    /**
     * Axes always draw; plotting and the touch marker need data, and only the first enabled mode
     * of points, bars and curve is drawn.
     */
    override fun onDraw(canvas: Canvas) {
        /*绘制刻度线*/
        drawLabel(canvas)
        if (tempValueList.isNotEmpty()) {
            if (isDrawPoint) {
                onDrawPoint(canvas)
            } else if (isDrawLine) {
                onDrawLine(canvas)
            } else if (isDrawCurve) {
                onDrawCurve(canvas)
            }
            drawTouch(canvas)
        }
    }

    /**
     * Axis line sits at mHeight minus the x text height and 7 dp; x labels use mHeight as baseline
     * with their left edge at tempXRangeList, and y labels are right-aligned to the end of the y
     * label column at tempYRangeList, rounded to whole numbers, with the unit, when set, one text
     * height from the top.
     */
    private fun drawLabel(canvas: Canvas?) {
        /*底部线*/
        canvas?.drawLine(
            0F, mHeight - mXTextHeight - mXLineBottomBorder,
            mWidth, mHeight - mXTextHeight - mXLineBottomBorder, mHorLinePaint!!
        )

        /*绘制X轴文本（时间）*/
        for (index in xText.indices) {
            canvas?.drawText(
                xText[index], tempXRangeList[index],
                mHeight, mXTextPaint!!
            )
        }
        val xTextLength = mXStart + mYTextWidth
        /*绘制Y轴文本*/
        for (index in yText.indices) {
            if (index == 0 && mYUnit != null) {
                canvas?.drawText("(${mYUnit})", xTextLength, mYTextHeight, mYTextPaint!!)
            }
            canvas?.drawText(
                (yText[index]).roundToInt().toString(),
                xTextLength, tempYRangeList[index], mYTextPaint!!
            )
        }
        // Leaves mPath empty for onDrawCurve and drawTouch.
        mPath.reset()

    }

    /**
     * Each located point is stroked with the 10 px round-capped paint, so each reading shows as a
     * dot.
     */
    private fun onDrawPoint(canvas: Canvas?) {
        for (index in tempLocation.indices) {
            val location = tempLocation[index]
            /*绘制点*/
            canvas?.drawPoint(location.x, location.y, mTempPointPaint!!)
        }
    }

    /**
     * Rebuilds tempLocation and validLineList together on each draw, one entry per drawn hour, so
     * touch lookup hits bar centres and selectIndex picks the matching hourly entity.
     */
    private fun onDrawLine(canvas: Canvas?) {
        tempLocation.clear()
        validLineList.clear()
        for (index in lineList.indices) {
            val entity = lineList[index]
            // A value of 0 marks an hour left empty; it gets no bar.
            if (entity.value != 0f) {
                /*绘制区域*/
                val startX =
                    mXStart + mYTextWidth + ConvertUtils.dp2px(20f) + (lineWidth + lineInterval) * index + lineWidth / 2F
                for (i in 1 until yText.size) {
                    // Strict less-than here, so a value equal to or above the top label gets no
                    // bar and no touch target.
                    if (entity.value < yText[i]) {
                        val yEnd = tempYRangeList[i]
                        val yStart = tempYRangeList[i - 1]
                        val yMax = yText[i]
                        val yMin = yText[i - 1]
                        val rate: Float =
                            (entity.value - yMin) / (yMax - yMin)
                        val y = yStart - (yStart - yEnd) * rate
                        val location = Location()
                        location.x = startX
                        location.y = y
                        location.value = entity.value
                        tempLocation.add(location)
                        validLineList.add(lineList[index])
                        break
                    }
                }
            }
        }
        for (location in tempLocation) {
            // Each bar gets its own vertical gradient, startLineColor at its top to endLineColor
            // at mYStart.
            val gradient = LinearGradient(
                location.x,
                location.y,
                location.x,
                mYStart,
                startLineColor,
                endLineColor,
                Shader.TileMode.CLAMP
            )
            mTempLinePaint!!.shader = gradient
            mTempLinePaint!!.strokeWidth = lineWidth
            canvas?.drawRoundRect(
                location.x - lineWidth / 2, location.y, location.x + lineWidth / 2, mYStart,
                4f, 4f, mTempLinePaint!!
            )
        }

        // Drawn after the bars, in the background color with a 2 dp stroke, along mYStart across
        // the plot.
        canvas?.drawLine(
            mXStart + mYTextWidth, mYStart, mXEnd,
            mYStart, mTempLineCutPaint
        )
    }

    /**
     * Strokes line segments between non-zero points and fills the area under them, then leaves
     * tempLocation holding only points with a value above 0.
     */
    private fun onDrawCurve(canvas: Canvas?) {
        if (cacheLocation.isEmpty()) {
            return
        }
        validCurveList.clear()
        // The first range entry is the pixel of the lowest label, used as the floor of the filled
        // area.
        val tempYEnd = tempYRangeList.first()
        val start = Location()
        start.x = cacheLocation.first().x
        start.y = tempYEnd
        val end = Location()
        end.x = cacheLocation.last().x
        end.y = tempYEnd
        // Two zero-value sentinels on the floor at the first and last x, so the loop below opens a
        // segment at the first real point and closes it after the last one.
        cacheLocation.add(0, start)
        cacheLocation.add(end)
        //背景色
        mTempShaderPaint.shader = getShader()
        for (index in 0 until cacheLocation.size - 1) {
            val current = cacheLocation[index]
            val next = cacheLocation[index + 1]
            // A zero value breaks the line: zero to non-zero starts a new segment and area at the
            // floor, non-zero to non-zero extends both, and non-zero to zero strokes the segment
            // and closes the area down to the floor.
            if (current.value == 0f && next.value != 0f) {
                mPath.moveTo(next.x, next.y)
                mShaderPath.moveTo(next.x, tempYEnd)
                mShaderPath.lineTo(next.x, next.y)
            } else if (current.value != 0f && next.value != 0f) {
                mPath.lineTo(next.x, next.y)
                mShaderPath.lineTo(next.x, next.y)
            } else if (current.value != 0f && next.value == 0f) {
                canvas?.drawPath(mPath, mTempCurvePaint)
                mPath.reset()
                mShaderPath.lineTo(current.x, tempYEnd)
                mShaderPath.close()
            }
        }

        // Removing the sentinels leaves cacheLocation as initData built it for the next draw.
        cacheLocation.removeFirst()
        cacheLocation.removeLast()

        canvas?.drawPath(mShaderPath, mTempShaderPaint)
        mPath.reset()
        mShaderPath.reset()

        val list: MutableList<Location> = ArrayList()
        // Pairs each kept point with tempValueList by position, giving validCurveList the entities
        // drawTouch reports.
        for (index in cacheLocation.indices) {
            if (cacheLocation[index].value > 0) {
                validCurveList.add(tempValueList[index])
                list.add(cacheLocation[index])
            }
        }
        tempLocation.clear()
        tempLocation.addAll(list)

    }

    /**
     * Fades from shaderColor at the topmost point (smallest y; the sentinels lie on the floor and
     * do not change it) to fully transparent at mYStart.
     */
    private fun getShader(): LinearGradient {
        val fromY = Collections.min(cacheLocation, object : Comparator<Location> {
            override fun compare(o1: Location, o2: Location): Int {
                return o1.y.compareTo(o2.y)
            }
        }).y
        val colorSet = intArrayOf(shaderColor, 0x00000000)
        val position = floatArrayOf(0f, 1f)
        return LinearGradient(
            0f,
            fromY,
            0f,
            mYStart,
            colorSet,
            position,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Acts only while a touch position and location are set: draws a dashed vertical line from the
     * axis line to the point and a circle of radius circleRadius / 2 on the axis, then sends the
     * entity at selectIndex from the active mode's list to the listener. The listener is called on
     * every such redraw, not only when the choice changes.
     */
    private fun drawTouch(canvas: Canvas?) {
        if ((touchX != 0f || touchY != 0f) && location != null) {
            /*绘制垂直的点划线*/
            mPath.moveTo(location!!.x, mHeight - mXTextHeight - mXLineBottomBorder)
            mPath.lineTo(location!!.x, location!!.y)
            canvas?.drawPath(mPath, mVerDottedPaint!!)

            /*绘制触摸点*/
            mTouchPointPaint!!.color = -0x1
            canvas?.drawCircle(
                location!!.x, mHeight - mXTextHeight - mXLineBottomBorder, circleRadius / 2F,
                mTouchPointPaint!!
            )

            listener?.also {
                if (isDrawLine && selectIndex < validLineList.size) {
                    it.onTemperValue(validLineList[selectIndex])
                } else if (isDrawCurve && selectIndex < validCurveList.size) {
                    it.onTemperValue(validCurveList[selectIndex])
                } else if (selectIndex < tempValueList.size) {
                    it.onTemperValue(tempValueList[selectIndex])
                }
            }
        }
        // Clears the path shared with drawLabel and onDrawCurve.
        mPath.reset()
    }

    /**
     * Replaces the readings and clears any selection; the listener gets the newest entry, or an
     * empty ChartEntity when there is no data, before the axes and points are rebuilt and redrawn.
     */
    fun setTempValueList(list: List<ChartEntity>?) {
        tempValueList.clear()
        location = null
        selectIndex = 0
        touchX = 0f
        touchY = 0f
        if (!list.isNullOrEmpty()) {
            tempValueList.addAll(list)
        }
        if (listener != null) {
            listener!!.onTemperValue(
                if (tempValueList.isNotEmpty())
                    tempValueList[tempValueList.size - 1]
                else ChartEntity()
            )
        }
        initData()
        invalidate()
        // After 50 ms a synthetic press selects the last point, moving the marker and the listener
        // to the newest reading.
        postDelayed({ analogClick() }, 50)
    }

    /**
     * Does nothing when no point could be placed.
     */
    private fun analogClick() {
        if (tempLocation.isNotEmpty()) {
            val uptimeMillis = SystemClock.uptimeMillis()
            // onTouchEvent reads the event's view-local x, so it lands on the last point.
            val event = MotionEvent.obtain(
                uptimeMillis, uptimeMillis, MotionEvent.ACTION_DOWN,
                tempLocation.last().x, tempLocation.last().y, 0
            )
            onTouchEvent(event)
            // MotionEvent.obtain takes an event from a pool, so it is handed back after use.
            event.recycle()
        }
    }

    /**
     * Clamps touches beyond either end to the last or first point, otherwise takes the nearest
     * neighbour from binarySearch; it sets selectIndex as a side effect and returns null only with
     * no points or no match.
     */
    private fun getTransFormValue(touchX: Float): Location? {
        if (tempLocation.size <= 0) {
            return null
        }
        val endPoint = tempLocation[tempLocation.size - 1]
        val startPoint = tempLocation[0]
        if (touchX >= endPoint.x) {
            selectIndex = tempLocation.size - 1
            return endPoint
        } else if (touchX <= startPoint.x) {
            selectIndex = 0
            return startPoint
        }
        val index = binarySearch(touchX)
        if (index != -1) {
            selectIndex = index
            return tempLocation[index]
        }
        return null
    }

    /**
     * 二分法
     * @return index：表示所取数据的下标；
     * -1：无效值
     */
    private fun binarySearch(touchX: Float): Int {
        // Looks for the adjacent pair whose x range holds touchX and returns the nearer one, a tie
        // going to the left point. Points at 100, 200 and 300 with a touch at 160: middle 1
        // brackets 100 to 200, and 40 < 60, so index 1.
        var low = 0
        var high = tempLocation.size - 1
        while (low <= high) {
            val middle = (low + high) ushr 1
            // Index 0 has no left neighbour to compare with.
            if (middle == 0) {
                return 0
            }
            val x = tempLocation[middle].x
            val previousX = tempLocation[middle - 1].x
            if (touchX in previousX..x) {
                return if (abs(touchX - x) < abs(touchX - previousX)) {
                    middle
                } else {
                    middle - 1
                }
            } else if (touchX > x) {
                low = middle + 1
            } else if (touchX < previousX) {
                high = middle - 1
            }
        }
        return -1
    }

    /**
     * Remembers where a press began; once a move strays 15 px or more sideways, the parent is told
     * not to intercept, so horizontal scrubbing stays with this view. Smaller moves pass through
     * unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(x - downX) < 15) {
                    return super.dispatchTouchEvent(event)
                }
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * With touch enabled every event is consumed: a press selects and redraws, a move redraws only
     * when the nearest point changes, and release or cancel clears the selection without
     * redrawing. With touch off the base View handles the event.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isTouchAble) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    this.performClick()
                    // drawTouch treats 0, 0 as no touch.
                    touchX = event.x
                    touchY = event.y
                    location = getTransFormValue(event.x).apply {
                        if (this != null) {
                            invalidate()
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> getTransFormValue(event.x)?.also {
                    if (isNotMatch(it)) {
                        location = it
                        invalidate()
                    }
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    touchY = 0f
                    touchX = 0f
                    location = null
                }
            }
            return true
        }
        return super.onTouchEvent(event)
    }


    /**
     * Compares hash codes built from x, y and value, so a point at the same place with the same
     * value counts as a match and triggers no redraw.
     */
    private fun isNotMatch(location: Location): Boolean {
        if (this.location == null) {
            return true
        }
        return location.hashCode() != this.location.hashCode()
    }

    /**
     * Pixel position plus the plotted value; equality and hash use all three, ordering uses only
     * x.
     */
    private class Location : Comparable<Location> {
        var x = 0f
        var y = 0f
        var value: Float = 0F
        /**
         * Points sharing an x compare equal, so a sort keeps them in reading order.
         */
        override fun compareTo(other: Location): Int {
            return x.compareTo(other.x)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Location) return false

            if (x.compareTo(other.x) != 0) return false
            if (y.compareTo(other.y) != 0) return false
            if (value.compareTo(other.value) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            return Objects.hash(x, y, value)
        }
    }

}
