/*
 * Draws a horizontal ruler that slides under a thumb bitmap fixed at the view's centre, and turns
 * the slide offset into a value between a minimum and maximum that grows as the ruler is dragged
 * left. setValue must run first: it fixes the range and interval, the offset range
 * mTouchDxMin..mTouchDxMax and the starting offset mTouchDx, and until then onDraw draws nothing.
 * onSizeChanged places the ruler start and the thumb from the view size. Touch moves shift
 * mTouchDx within its range and invalidate, and each onDraw translates the canvas by that offset,
 * paints the ticks in three passes, draws the thumb and reports the current value to the listener.
 */
package com.pelmenex.lib_common.views.seekbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelmenex.lib_common.R
import kotlin.math.abs

/**
 * Description: 数值选择器二号(往左边移动值变大)
 */
class MySeekBarV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Sizes that onMeasure uses for a side whose measure mode is AT_MOST, as with wrap_content.
     */
    companion object {
        private val DEFAULT_WIDTH = SizeUtils.dp2px(375F)
        private val DEFAULT_HEIGHT = SizeUtils.dp2px(80F)
    }

    // 控件宽度
    private var mWidth = 0

    // 控件高度
    private var mHeight = 0

    /**
     * Min, max and mInterval stay -1 until setValue accepts a range, and onDraw treats any
     * negative one as not set up and draws nothing.
     */
    private var mMin = -1
    private var mMax = -1

    // 至少为1，值的间隔
    private var mInterval = -1

    /**
     * Called from every onDraw with the result of getValueChanged, so it fires after setValue,
     * after each drag step and on any other redraw.
     */
    private var onChangedListener: ((value: Float) -> Unit)? = null

    /**
     * Horizontal canvas offset of the ruler in pixels: 0 puts mMin under the thumb and mTouchDxMin
     * puts mMax there, so it stays zero or negative.
     */
    private var mTouchDx = 0f
    private var mTouchDxMax = 0f
    private var mTouchDxMin = 0f
    /**
     * x of the last event seen by onTouchEvent, so each move adds only the distance since the
     * previous event.
     */
    private var mTouchX = 0f
    /**
     * x where the current gesture went down, read only by dispatchTouchEvent.
     */
    private var mDownX = 0f
    private var mPaintWidth = 0f
    private var mPaintTextSize = 0f
    /**
     * Gap between neighbouring ticks; one tick step is this plus mPaintWidth, 6dp in all.
     */
    private var mIntervalWidth = 0f
    private var mPaintColor = 0

    // 线条颜色
    private var mColor1 = 0
    private var mColor2 = 0
    private var mColor3 = 0
    private var mColor4 = 0
    private var mColor5 = 0
    private var mColor6 = 0

    // 长线条的渐变色
    private lateinit var mLLinearGradient: LinearGradient

    // 中线条的渐变色
    private lateinit var mMLinearGradient: LinearGradient

    // 短线条的渐变色
    private lateinit var mSLinearGradient: LinearGradient

    // 顶部边界距离 (set here already, since the gradients built in init read it)
    private var mTopBorder = SizeUtils.dp2px(6F).toFloat()

    // 底部边界距离
    private var mBottomBorder = 0f

    // 左边界距离
    private var mLeftBorder = 0f

    // 右边界距离
    private var mRightBorder = 0f

    private lateinit var mPaint: Paint

    /**
     * Property initializers and init blocks run in source order, so mTopBorder above already holds
     * 6dp here, while the lateinit mThumbPaint below has no initializer that could overwrite what
     * initPaint assigns.
     */
    init {
        initPaint()
    }

    private fun initPaint() {
        mPaintWidth = SizeUtils.dp2px(2F).toFloat()
        mPaintTextSize = SizeUtils.sp2px(14F).toFloat()
        mIntervalWidth = SizeUtils.dp2px(4F).toFloat()

        mPaintColor = ContextCompat.getColor(context, R.color.cornflower_blue)

        // mColor1 to mColor3 shade the long ticks, and mColor4 to mColor6 are shared by the medium
        // and short ticks.
        mColor1 = ContextCompat.getColor(context, R.color.danube_blue)
        mColor2 = ContextCompat.getColor(context, R.color.dodger_blue_7)
        mColor3 = ContextCompat.getColor(context, R.color.dodger_blue_8)
        mColor4 = ContextCompat.getColor(context, R.color.bay_of_many_blue)
        mColor5 = ContextCompat.getColor(context, R.color.matisse_blue)
        mColor6 = ContextCompat.getColor(context, R.color.fun_blue)

        // Each gradient runs down from mTopBorder over the same length as its tick in
        // drawTargetLine, so every tick shows the full colour range, and CLAMP keeps the end
        // colours past it.
        mLLinearGradient = LinearGradient(
            0F, mTopBorder, 0F, mTopBorder +
                    SizeUtils.dp2px(40F),
            intArrayOf(mColor1, mColor2, mColor3), floatArrayOf(0F, 0.5F, 1F),
            Shader.TileMode.CLAMP
        )
        mMLinearGradient = LinearGradient(
            0F, mTopBorder, 0F, mTopBorder + SizeUtils.dp2px(30F),
            intArrayOf(mColor4, mColor5, mColor6), floatArrayOf(0F, 0.5F, 1F),
            Shader.TileMode.CLAMP
        )
        mSLinearGradient = LinearGradient(
            0F, mTopBorder, 0F, mTopBorder + SizeUtils.dp2px(21.69F),
            intArrayOf(mColor4, mColor5, mColor6), floatArrayOf(0F, 0.5F, 1F),
            Shader.TileMode.CLAMP
        )
        // One paint draws both tick lines and labels; centred text puts each label on its tick's
        // x.
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.textSize = mPaintTextSize
        mPaint.textAlign = Paint.Align.CENTER
        mPaint.strokeWidth = mPaintWidth

        mThumbPaint = Paint()
        mThumbPaint.isAntiAlias = true
    }

    private lateinit var mThumb: Bitmap

    // 拖动块画笔
    private lateinit var mThumbPaint: Paint

    // 拖动块区域
    private lateinit var mThumbSrcRect: Rect
    private lateinit var mThumbDstRect: Rect

    /**
     * Takes the whole bitmap as source and draws it centred horizontally at its own width,
     * stretched from mTopBorder down to mBottomBorder above the bottom; it reads mWidth, mHeight
     * and the borders, so onSizeChanged calls it after initBorder.
     */
    private fun initBitmap() {
        mThumb = ImageUtils.getBitmap(R.mipmap.ic_seekbar_thumb2)
        val srcLeft = 0
        val srcTop = 0
        val srcWidth = mThumb.width
        val srcHeight = mThumb.height
        mThumbSrcRect = Rect(srcLeft, srcTop, srcWidth, srcHeight)

        val dstLeft = (mWidth - mThumb.width) / 2
        val dstTop = mTopBorder.toInt()
        val dstRight = (mWidth + mThumb.width) / 2
        val dstBottom = mHeight - mBottomBorder.toInt()
        mThumbDstRect = Rect(dstLeft, dstTop, dstRight, dstBottom)
    }

    /**
     * A side measured AT_MOST falls back to its default size, while EXACTLY or UNSPECIFIED keeps
     * the spec size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, DEFAULT_HEIGHT)
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, heightSize)
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, DEFAULT_HEIGHT)
        } else {
            setMeasuredDimension(widthSize, heightSize)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        initBorder()
        initBitmap()
    }

    /**
     * 初始化边界距离
     */
    private fun initBorder() {
        // With mTouchDx at 0 the first tick sits 1dp right of the centre, under the thumb.
        mLeftBorder = mWidth / 2F
        mTopBorder = SizeUtils.dp2px(6F).toFloat()
        mRightBorder = mWidth / 2F
        mBottomBorder = SizeUtils.dp2px(5F).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        if (mMin < 0 || mMax < 0 || mInterval < 0) {
            return
        }
        // Only the ruler is translated; the thumb is drawn after restore so it stays fixed while
        // the ticks slide under it.
        canvas.save()
        canvas.translate(mTouchDx, 0F)
        drawLine(canvas)
        canvas.restore()
        drawBitmap(canvas)
        onChangedListener?.invoke(getValueChanged())
    }

    /**
     * drawTargetLine picks the tick set and length from whichever gradient is the current shader,
     * so shader and tick kind change together in these three passes.
     */
    private fun drawLine(canvas: Canvas?) {
        mPaint.shader = mLLinearGradient
        drawTargetLine(canvas)
        mPaint.shader = mMLinearGradient
        drawTargetLine(canvas)
        mPaint.shader = mSLinearGradient
        drawTargetLine(canvas)
    }

    private fun drawTargetLine(canvas: Canvas?) {
        val targetList = mutableListOf<Int>()
        // Tick i is long when i % 10 is 1, medium when it is 6 and short otherwise, giving ten
        // ticks per interval with a long one at each interval start.
        val lineHeight = when {
            mPaint.shader == mSLinearGradient -> {
                targetList.add(2)
                targetList.add(3)
                targetList.add(4)
                targetList.add(5)
                targetList.add(7)
                targetList.add(8)
                targetList.add(9)
                targetList.add(0)
                SizeUtils.dp2px(21.69F)
            }
            mPaint.shader == mMLinearGradient -> {
                targetList.add(6)
                SizeUtils.dp2px(30F)
            }
            mPaint.shader == mLLinearGradient -> {
                targetList.add(1)
                SizeUtils.dp2px(40F)
            }
            else -> 0
        }
        // One tick per tenth of an interval plus the closing one; integer division drops any
        // remainder, so 0 to 100 by 10 gives 101 ticks and 0 to 25 by 10 gives 26.
        val count = (mMax - mMin) * 10 / mInterval + 1
        for (i in 1..count) {
            val tens = i / 10
            val ones = i % 10
            if (!targetList.contains(ones)) {
                continue
            }
            // Because i = 10·tens + ones, this equals mLeftBorder + 1dp + 6dp·(i − 1), ones 0
            // included: i = 10 lands at 54dp and i = 11 at 60dp.
            val x = mLeftBorder + mPaintWidth / 2F +
                    (mIntervalWidth + mPaintWidth) * (ones - 1) + (10 * (mIntervalWidth + mPaintWidth) * tens)
            val startY = mTopBorder
            val endY = mTopBorder + lineHeight
            canvas?.drawLine(x, startY, x, endY, mPaint)
            if (ones == 1) {
                // Tick i = 10·tens + 1 starts an interval, so 0 to 100 by 10 labels i = 21 as 20,
                // with its baseline mBottomBorder above the bottom.
                val value = mMin + tens * mInterval
                canvas?.drawText("$value", x, mHeight - mBottomBorder, mPaint)
            }
        }
    }

    private fun drawBitmap(canvas: Canvas?) {
        canvas?.drawBitmap(mThumb, mThumbSrcRect, mThumbDstRect, mThumbPaint)
    }

    /**
     * 根据偏移量计算当前值
     */
    private fun getValueChanged(): Float {
        // This is always positive once setValue has succeeded, because interval is at most
        // max - min.
        val offsetTotal = mTouchDxMax - mTouchDxMin
        // Maps the offset linearly back: 0 to 100 by 10 with mTouchDx = -300.5dp gives 300.5 / 601
        // = 0.5, so 50.
        val offsetRatio = abs(mTouchDx) / offsetTotal
        val valueTotal = mMax - mMin
        return mMin + offsetRatio * valueTotal
    }

    /**
     * Each move adds the distance since the last event to mTouchDx, clamps it to
     * mTouchDxMin..mTouchDxMax and redraws; dragging left lowers the offset and raises the value,
     * and returning true keeps the whole gesture in this view.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> mTouchX = event.x
            MotionEvent.ACTION_UP -> {
            }
            MotionEvent.ACTION_MOVE -> {
                var dx = mTouchDx + (event.x - mTouchX)
                if (dx < mTouchDxMin) {
                    dx = mTouchDxMin
                } else if (dx > mTouchDxMax) {
                    dx = mTouchDxMax
                }
                mTouchDx = dx
                mTouchX = event.x
                invalidate()
            }
        }
        return true
    }

    /**
     * Events always pass on to super unchanged; the added effect is only the request to the parent
     * once a move reaches 15 px from the down point.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            mDownX = event.x
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            // The threshold is in raw pixels, measured against the x where the finger went down.
            if (abs(event.x - mDownX) < 15) {
                return super.dispatchTouchEvent(event)
            }
            // 横向滑动超过阈值时，禁止父布局拦截事件
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * 用于初始化
     */
    fun setValue(
        value: Float,
        min: Int = mMin,
        max: Int = mMax,
        interval: Int = mInterval,
    ) {
        // 无效数据
        if (min >= max || interval > max - min || min < 0 || max < 0 || interval <= 0) {
            return
        }
        // Omitted arguments keep the current range, so after one full call a later call can pass a
        // value alone; a rejected call changes nothing, offset included.
        mMin = min
        mMax = max
        mInterval = interval
        mTouchDxMax = 0F
        // The offset reaches max's place on the ruler, ten ticks per interval. For example, 0 to
        // 100 by 10 gives -(100 × 6dp + 1dp) = -601dp, and 0 to 25 by 10 gives -151dp.
        mTouchDxMin = -1F * ((max - min) * 10F / interval * (mIntervalWidth + mPaintWidth) + mPaintWidth / 2F)
        // The offset is the value's share of the range times the full offset span, negated, with
        // values outside min..max clamped to 0 or mTouchDxMin; 0 to 100 by 10 with 50 gives
        // -300.5dp.
        if (value < min) {
            mTouchDx = -1F * (mTouchDxMax - mTouchDxMin) * 0F / (max - min)
        } else if (value > max) {
            mTouchDx = -1F * (mTouchDxMax - mTouchDxMin) * (max - min) / (max - min)
        } else {
            mTouchDx = -1F * (mTouchDxMax - mTouchDxMin) * (value - min) / (max - min)
        }
        // The redraw also reports the value to the listener.
        invalidate()
    }

    /**
     * Passing null stops the reports.
     */
    fun setValueChangedListener(listener: ((value: Float) -> Unit)?) {
        onChangedListener = listener
    }
}
