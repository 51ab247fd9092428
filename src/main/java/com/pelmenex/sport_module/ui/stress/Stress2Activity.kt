/*
 * Shows one day of stress readings at a time: a date bar to step between days or pick one from a
 * calendar, an hourly column chart, and a list of every reading. onCreate builds the views, starts
 * an upload through StressPresenter, sets up the calendar, then loads the current day. The
 * presenter answers through the StressContract.FatigueView callbacks: showDatas feeds
 * showDetailDatas, which fills both the list and the chart, and updateCalendar marks days in the
 * calendar. The mutable toDay date is shared by the date bar, the calendar callback and the
 * chart's touch handler.
 */
package com.pelmenex.sport_module.ui.stress

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.get
import com.pelmenex.data_link.FontChangeUtils
import com.pelmenex.data_link.fatigue.FatigueData
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.views.TitleBar
import com.pelmenex.lib_common.views.fatigueview2.FatigueDataBean2
import com.pelmenex.lib_common.views.fatigueview3.FatigueColumn
import com.pelmenex.lib_common.views.fatigueview3.FatigueDataBean3
import com.pelmenex.lib_common.views.utils.StatusbarUtils
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleActivityStressNewBinding
import com.pelmenex.sport_module.databinding.SportModuleItemStressDetailBinding
import com.pelmenex.sport_module.ui.skin_loader.FatigueSkinHandler
import com.pelmenex.sport_module.ui.utils.PopupWindowUtils
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder
import com.pelmenex.sport_module.view.calendar.HistoryCalendar
import java.util.Collections
import java.util.Date

/**
 * Acts as the view side of StressContract, so the presenter drives loading, data display and the
 * calendar marks through the overrides below.
 */
class Stress2Activity: AppCompatActivity(), StressContract.FatigueView {

    /**
     * Created lazily, on its first use in initEven, with this activity as its view.
     */
    private val fatiguePresenter: StressPresenter by lazy { StressPresenter(this)  }
    private lateinit var binding: SportModuleActivityStressNewBinding
    /**
     * The day on screen; the arrow buttons move it in place, and the calendar callback replaces
     * it.
     */
    private var toDay: DateUtil = DateUtil()
    /**
     * Holds the source of the latest readings; it is set only in showDatas when there is data, and
     * the data-source icon is shown only after that.
     */
    private lateinit var data_from: String
    private lateinit var loadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleActivityStressNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initEven()
        initCalendar()
        // Runs after initCalendar so the calendar handler exists before the presenter can call
        // updateCalendar.
        updateData(toDay)
    }

    private fun initEven(){
        loadingDialog = LoadingDialog(this)
        // The loading dialog is created first, because the presenter may call showLoading or
        // dismissLoading in response.
        fatiguePresenter.uploadStressData()
    }

    private fun initView() {
        FatigueSkinHandler.getInstance().init()
        StatusbarUtils.hideStatusBar(this)
        FontChangeUtils.setTypeFace(FontChangeUtils.getNumberTypeFace(), binding.tvValue)
        (binding.mainTbToolbar[0] as TitleBar).apply {
            setTitle(R.string.sport_module_stress_activity)
            setLeftImageResource(R.mipmap.back3x)

            addAction(object : TitleBar.ImageAction(R.mipmap.share_icon) {
                override fun performAction(view: View) {
                    // Captures the toolbar, date header and scroll content as one long image, each
                    // drawn on the same dark background colour.
                    ScreenLongShareUtils.shareScreenByMultiViews(
                        this@Stress2Activity.context,
                        arrayOf(binding.mainTbToolbar, binding.relateLayout, binding.scrollView),
                        intArrayOf(
                            this@Stress2Activity.resources.getColor(R.color.sport_module_19191A),
                            this@Stress2Activity.resources.getColor(R.color.sport_module_19191A),
                            this@Stress2Activity.resources.getColor(R.color.sport_module_19191A)
                        )
                    )
                }
            })
            setLeftClickListener {
                finish()
            }
        }
        binding.relateLayoutDate.apply {
            ivDataFrom.setOnClickListener{
                PopupWindowUtils.showPopupWindow(it,data_from)
            }
            tvDateCenter.setOnClickListener {
                // onDestroy tears down the shared calendar handler, so it is built again here if
                // needed before it is shown.
                if (CalendarShowHanlder.getCalendarShowHanlder() == null) {

                    initCalendar()
                }
                CalendarShowHanlder.getCalendarShowHanlder().showCalendar(tvDateCenter)
                // Opens the calendar with the day currently on screen selected.
                CalendarShowHanlder.getCalendarShowHanlder().updateSelectDate(
                    toDay.year,
                    toDay.month,
                    toDay.day
                )
            }
            rightArrowDateBtn.setOnClickListener {
                // The forward arrow is hidden while today is shown (see updateData), so stepping
                // forward stops at the current day.
                toDay.addDay(1)
                updateData(toDay)
            }
            leftArrowDateBtn.setOnClickListener {
                toDay.addDay(-1)
                updateData(toDay)
            }
        }
        binding.fatigueColumn.setListener(object : FatigueColumn.TouchCallbackListener {
            override fun showValue(fatigueDataBean3: FatigueDataBean3) {
                binding.tvValue.visibility = View.VISIBLE
                binding.timeValue.visibility = View.VISIBLE
                val hour = fatigueDataBean3.time_value
                val shwoVlue = fatigueDataBean3.avg_value
                binding.tvValue.text = shwoVlue.toString()
                toDay.hour = hour
                toDay.setMinute(0)
                // Reuses toDay to build the hour range text, so toDay's hour and minute stay
                // changed after a touch. For hour 9 the range runs from 9:00 to 10:00. For hour 23
                // the end is set to 23:59 rather than hour 24, which keeps the range on the same
                // day.
                val startTime = toDay.hHmmDate
                if (hour == 23) {
                    toDay.setMinute(59)
                } else {
                    toDay.hour = hour + 1
                }
                val endTime = toDay.hHmmDate
                binding.timeValue.text = startTime+"-"+endTime

            }

            // Hides the touched value again when the finger lifts, so it is only visible while the
            // user presses a column.
            override fun touchUp() {
                binding.tvValue.visibility = View.INVISIBLE
                binding.timeValue.visibility = View.INVISIBLE
            }
        })
    }


    private fun initCalendar() {
        CalendarShowHanlder.init(this)
        CalendarShowHanlder.getCalendarShowHanlder()?.apply {
            setRoundColor(Color.parseColor("#D4572E"))
            setLeveTag(true)
            setCallBack(object : CalendarShowHanlder.CallBack {
                override fun onResult(year: Int, month: Int, day: Int) {
                    val tempToday = DateUtil(year, month, day)
                    // Data is reloaded only when the picked day differs from the one shown, so
                    // picking the same day again does nothing.
                    if (!toDay.isSameDay(tempToday.getTimestamp(),false)) {
                        toDay = tempToday
                        updateData(toDay)
                    }
                }
            })
        }
    }

    private fun updateData(date: DateUtil) {
        // The date label uses slashes instead of dashes.
        binding.relateLayoutDate.tvDateCenter.text = date.mMddDate.replace("-","/")
        // Compares the shown day with the device's current date to decide whether the forward
        // arrow is shown.
        if(DateUtil.isSameDay(Date(),Date(date.timestamp))){
            binding.relateLayoutDate.rightArrowDateBtn.visibility = View.INVISIBLE
        }else{
            binding.relateLayoutDate.rightArrowDateBtn.visibility = View.VISIBLE
        }
        fatiguePresenter.loadFatigueDatas(date)

    }



    /**
     * Only the last entry in the list is used; it supplies both the data source and the readings
     * JSON. An empty list clears the list and chart through showDetailDatas(null).
     */
    override fun showDatas(fatigueDatas: MutableList<FatigueDataBean2>, isStart: Boolean) {
        if(fatigueDatas.size ==0){
            binding.tvValue.visibility = View.INVISIBLE
            binding.timeValue.visibility = View.INVISIBLE
            binding.tvNoData.visibility = View.VISIBLE
            binding.relateLayoutDate.ivDataFrom.visibility = View.INVISIBLE
            showDetailDatas(null)
        }else{
            binding.tvValue.visibility = View.VISIBLE
            binding.timeValue.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.GONE
            binding.relateLayoutDate.ivDataFrom.visibility = View.VISIBLE
            data_from = fatigueDatas[fatigueDatas.size - 1].data_from
            showDetailDatas(fatigueDatas[fatigueDatas.size - 1].json_details)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showDetailDatas(fatigue_json: String?) {
        try {
            //显示明细
            //不管有没有数据必须先删除
            binding.llRlvDetails.removeAllViews()

            //没数据的情况
            binding.fatigueColumn.setFatigueDataBean3s(java.util.ArrayList())
            // The header label is added in both cases, so it also appears above an empty list.
            val tag = TextView(this)
            tag.text = resources.getString(R.string.sport_module_fatigue_detial_tag)
            tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            tag.setTextColor(resources.getColor(R.color.white))
            binding.llRlvDetails.addView(tag)

            //有数据的情况
            var fatigueList: List<FatigueData>? = JsonUtils.getListJson(
                fatigue_json,
                FatigueData::class.java
            )
            // The list comes back null when the JSON yields nothing, which skips the loop and
            // leaves the chart empty.
            fatigueList = sortList(fatigueList)
            val fatiguesBean3 =
                java.util.ArrayList<FatigueDataBean3>()
            val count = IntArray(24)
            val sumByHour = IntArray(24)
            for (i in count.indices) {
                count[i] = 0
                sumByHour[i] = 0
            }
            if (fatigueList != null) {
                for (i in fatigueList.indices) {
                    val itemlayoutBinding = SportModuleItemStressDetailBinding.inflate(layoutInflater)
                    val themeTypeface = FontChangeUtils.getNumberTypeFace()
                    FontChangeUtils.setTypeFace(themeTypeface, itemlayoutBinding.tvValue)
                    val time = fatigueList[i].measuretime
                    val value = fatigueList[i].value
                    itemlayoutBinding.tvTime.text = time
                    itemlayoutBinding.tvValue.text = value.toString()
                    // Sorts each reading into one of four bands: under 30, 30–59, 60–79, and 80 or
                    // more. For example, a value of 65 gets stress_status_2 and the orange colour.
                    if (fatigueList[i].value < 30) {
                        itemlayoutBinding.stressTypeView.setText(R.string.stress_status_0)
                        itemlayoutBinding.stressColorView.update_color(0xFFA53311.toInt())
                    } else if (fatigueList[i].value < 60) {
                        itemlayoutBinding.stressTypeView.setText(R.string.stress_status_1)
                        itemlayoutBinding.stressColorView.update_color(0xFF93E361.toInt())
                    } else if (fatigueList[i].value < 80) {
                        itemlayoutBinding.stressTypeView.setText(R.string.stress_status_2)
                        itemlayoutBinding.stressColorView.update_color(0xFFF59E30.toInt())
                    } else {
                        itemlayoutBinding.stressTypeView.setText(R.string.stress_status_3)
                        itemlayoutBinding.stressColorView.update_color(0xFFEE3327.toInt())
                    }
                    // The divider under the last row is hidden.
                    if (i == fatigueList.size - 1) {
                        itemlayoutBinding.viewLine.visibility = View.INVISIBLE
                    }
                    binding.llRlvDetails.addView(itemlayoutBinding.root)
                    // count and sum the values per hour for the column chart
                    val timeNor = DateUtil.valueOf(time)
                    val hour = timeNor.hour
                    for (j in 0..23) {
                        if (hour == j) {
                            count[j]++
                            sumByHour[j] = sumByHour[j] + value
                        }
                    }
                }
                for (i in 0..23) {
                    if (sumByHour[i] != 0) {
                        // Each column holds the integer average for its hour. For example,
                        // readings of 40 and 55 at 9 give 95 / 2 = 47. Hours whose sum is zero get
                        // no column, which also avoids dividing by a zero count.
                        fatiguesBean3.add(FatigueDataBean3(i, sumByHour[i] / count[i]))
                    }
                }
            }
            binding.fatigueColumn.setFatigueDataBean3s(fatiguesBean3)
        } catch (e: Exception) {
            // Any parse or layout exception is printed and stops the rest of the method. The chart
            // was already emptied at the start, so it stays empty in that case.
            e.printStackTrace()
        }
    }


    /**
     * Returns null for a null or empty list. Otherwise it sorts the list in place by measuretime,
     * comparing the time strings as text, and returns the same list.
     */
    private fun sortList(fatigueDataList: List<FatigueData>?): List<FatigueData>? {
        if (fatigueDataList == null || fatigueDataList.size == 0) {
            return null
        }
        Collections.sort(fatigueDataList, compareBy<FatigueData> { it.measuretime })
        return fatigueDataList
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    /**
     * Marks each date key in the calendar with a tag in the same colour. The tag's unix_time is
     * the int stored for that key, and the LinkedHashMap keeps the keys in the order they came in.
     * Null or empty data leaves the existing tags unchanged.
     */
    override fun updateCalendar(data: MutableMap<String, Int>?) {
        val calendarShowHanlder = CalendarShowHanlder.getCalendarShowHanlder()
        if (calendarShowHanlder != null) {
            if (data != null && data.isNotEmpty()) {

                var color =
                    ContextCompat.getColor(this, R.color.base_text_color_black_1)
                var resultTagMap: MutableMap<String, HistoryCalendar.ShowLeveTag> =
                    LinkedHashMap<String, HistoryCalendar.ShowLeveTag>()
                for (key in data.keys) {
                    val num = data.get(key)
                    val showLeveTag = HistoryCalendar.ShowLeveTag()
                    showLeveTag.color = color
                    showLeveTag.unix_time = num!!
                    resultTagMap.put(key, showLeveTag)
                }
                calendarShowHanlder.updateTags(resultTagMap)
            }
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Destroys the shared calendar handler together with this screen. That is why the
        // date-label click checks for null and calls initCalendar again.
        CalendarShowHanlder.getCalendarShowHanlder()?.destory()
    }

    /**
     * Gives the presenter this activity as its Context.
     */
    override fun getContext(): Context = this

    override fun setPresenter(presenter: StressContract.FatiguePresenter?) {

    }
    override fun dismissLoading() {
        loadingDialog.dismiss()
    }
    override fun showDataOver() {

    }




}
