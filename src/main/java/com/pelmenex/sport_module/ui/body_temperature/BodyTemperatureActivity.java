/*
 * Shows one day of body temperature readings as a line chart, with day navigation, a calendar
 * picker and a share button. initData starts a BodyTemperaturePresenter. Each loadData call resets
 * the labels and asks the presenter for the chosen day, and the presenter answers through showData
 * and updateCalendar. showData drops out-of-range readings, splits the line at time gaps, tracks
 * the lowest and highest values and builds the chart's grid values. All temperatures pass through
 * getTemp, so the unit chosen in UserConfig when the activity is created applies to the data, the
 * 35 and 42 limits and the labels alike. toDay is the single selected date, and the arrows, the
 * calendar and the current-value check all share it.
 */
package com.pelmenex.sport_module.ui.body_temperature;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService;
import com.pelmenex.data_link.temperature.ModuleDeviceTemperatureService;
import com.pelmenex.data_link.temperature.TemperatureBean;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.views.TitleBar;
import com.pelmenex.lib_common.views.body_temperature.BodyTemperatureChartView;
import com.pelmenex.lib_common.views.body_temperature.LineDataBean;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.base.BaseActivity;
import com.pelmenex.sport_module.ui.utils.PopupWindowUtils;
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils;
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder;
import com.pelmenex.sport_module.view.calendar.HistoryCalendar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BodyTemperatureActivity extends BaseActivity implements BodyTemperatureContract.TemperatureView, View.OnClickListener {

    BodyTemperatureChartView bodyTempView;
    private ImageView left_arrow_date_btn, right_arrow_date_btn, iv_data_from;
    private TextView dateCenter,tvNoData;
    private ImageView toEdit;
    private TextView tvHighest, tvSync, tvValue, tvCurr, tvLowest;
    private LinearLayout relate_fact_pre_temp;
    /**
     * Source of the day's last reading, set in showData and shown in a popup when iv_data_from is
     * tapped.
     */
    private String data_from;
    /**
     * Selected day; the arrow buttons change this instance in place, and the calendar callback
     * replaces it.
     */
    DateUtil toDay;
    private ScrollView scroll_view;
    BodyTemperaturePresenter presenter;

    private boolean isCentigrade;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.sport_module_activity_body_temperature);
        setLeftBackTo();
        setTitleBarBG(ContextCompat.getColor(this, R.color.windowBackGround));
        setTitleTextID(R.string.sport_module_home_item_title);
        // Read before initView, which picks the unit labels and the chart's unit from this flag.
        isCentigrade = UserConfig.getInstance().isCentigrade();
        initView();
        initData();
    }

    private void initView() {
        scroll_view = findViewById(R.id.scroll_view);
        bodyTempView = findViewById(R.id.body_temp_chat_view);
        dateCenter = findViewById(R.id.tv_date_center);
        toEdit = findViewById(R.id.to_edit_temperature);
        tvNoData = findViewById(R.id.tv_no_data);
        tvSync = findViewById(R.id.body_temp_sync_tv);
        tvValue = findViewById(R.id.body_temp_value);
        tvCurr = findViewById(R.id.tv_avg_value);
        tvLowest = findViewById(R.id.tv_lowest_value);
        tvHighest = findViewById(R.id.tv_highest_value);
        left_arrow_date_btn = findViewById(R.id.left_arrow_date_btn);
        right_arrow_date_btn = findViewById(R.id.right_arrow_date_btn);
        iv_data_from = findViewById(R.id.iv_data_from);
        relate_fact_pre_temp = findViewById(R.id.relate_fact_pre_temp);
        left_arrow_date_btn.setOnClickListener(this);
        right_arrow_date_btn.setOnClickListener(this);
        dateCenter.setOnClickListener(this);
        iv_data_from.setOnClickListener(this);

        TextView tvMaxUnit = findViewById(R.id.tv_max_unit);
        TextView tvCurUnit = findViewById(R.id.tv_cur_unit);
        TextView tvMinUnit = findViewById(R.id.tv_min_unit);
        TextView tvUnit = findViewById(R.id.body_temp_layout_unit);
        bodyTempView.setCentigrade(isCentigrade);
        if (!isCentigrade) {
            tvMaxUnit.setText(R.string.sport_module_fahrenheit);
            tvCurUnit.setText(R.string.sport_module_fahrenheit);
            tvMinUnit.setText(R.string.sport_module_fahrenheit);
            tvUnit.setText(R.string.sport_module_fahrenheit);
        } else {
            tvMaxUnit.setText(R.string.sport_module_centigrade);
            tvCurUnit.setText(R.string.sport_module_centigrade);
            tvMinUnit.setText(R.string.sport_module_centigrade);
            tvUnit.setText(R.string.sport_module_centigrade);
        }
        toEdit.setVisibility(View.GONE);
        toEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setRightImg(R.mipmap.share_icon, new TitleBar.ActionOnclickListener() {
            @Override
            public void onclick() {
                ScreenLongShareUtils.shotActivityNoStatusBar(BodyTemperatureActivity.this, BodyTemperatureActivity.this);
            }
        });
        // While the chart is touched, the header shows the touched point's time and value; touchUp
        // resets them to the same blanks loadData uses.
        bodyTempView.setListener(new BodyTemperatureChartView.TouchCallbackListener() {
            @Override
            public void showValue(LineDataBean lineDataBean) {
                DateUtil dateUtil = new DateUtil(lineDataBean.time, true);
                tvSync.setText(dateUtil.getHHmmDate());
                tvValue.setText(String.valueOf(lineDataBean.value));
            }

            @Override
            public void touchUp() {
                tvSync.setText("");
                tvValue.setText("--");
            }
        });
        // The extra layout is shown only for the device model "hb1", compared without regard to
        // case.
        if ("hb1".equalsIgnoreCase(ModuleRouteDeviceInfoService.getInstance().getDevicemodel())) {
            relate_fact_pre_temp.setVisibility(View.VISIBLE);
        }

    }

    private void initData() {
        toDay = new DateUtil();
        presenter = new BodyTemperaturePresenter(this);
        initCalendar();
        loadData(toDay);
    }

    private void initCalendar() {
        CalendarShowHanlder.init(this);
        // The calendar handler is reached through a static accessor, so init must come before any
        // of these calls.
        CalendarShowHanlder.getCalendarShowHanlder().setRoundColor(Color.parseColor("#D4572E"));
        CalendarShowHanlder.getCalendarShowHanlder().setLeveTag(true);
        CalendarShowHanlder.getCalendarShowHanlder().setCallBack(new CalendarShowHanlder.CallBack() {
                    @Override
                    public void onResult(int year, int month, int day) {
                        try {
                            DateUtil dateUtil = new DateUtil(year, month, day);
                            // A picked date later than now is clamped to the current moment.
                            if (dateUtil.getTimestamp() - System.currentTimeMillis() > 0L) {
                                dateUtil.setTimestamp(System.currentTimeMillis());
                            }
                            // Compared against the old toDay before it is replaced, so month dot
                            // marks are only requested when the month changes.
                            if(!DateUtil.isSameMonth(dateUtil.toDate(),toDay.toDate())){
                                presenter.showCalendarDot(dateUtil.getYear(),dateUtil.getMonth());
                            }
                            toDay = dateUtil;
                            loadData(toDay);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void loadData(DateUtil date) {
        tvSync.setText("");
        tvValue.setText("--");
        // Date label, e.g. "03-14" becomes "03/14".
        dateCenter.setText(date.getMMddDate().replace("-", "/"));
        if (DateUtil.isSameDay(new Date(), date.toDate())) {
            // The forward arrow is hidden on today's date, so the arrows cannot move past today.
            right_arrow_date_btn.setVisibility(View.INVISIBLE);
        } else {
            right_arrow_date_btn.setVisibility(View.VISIBLE);
        }
        presenter.loadData(date);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_arrow_date_btn) {
            // addDay changes the shared toDay in place before it is reloaded.
            toDay.addDay(-1);
            loadData(toDay);
        } else if (v.getId() == R.id.right_arrow_date_btn) {
            toDay.addDay(1);
            loadData(toDay);
        } else if (v.getId() == R.id.tv_date_center) {
            // Built again if the handler is null, which is the case after onDestroy has destroyed
            // it.
            if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
                initCalendar();
            }
            CalendarShowHanlder.getCalendarShowHanlder().showCalendar(dateCenter);
            // Opens anchored to the date label with the current toDay preselected.
            CalendarShowHanlder.getCalendarShowHanlder().updateSelectDate(toDay.getYear(), toDay.getMonth(), toDay.getDay());
        } else if (v.getId() == R.id.iv_data_from) {
            PopupWindowUtils.showPopupWindow(v, data_from);
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /*
     * Estimated readings at or below 35 (without an arm value) or at or above 42 are dropped;
     * gaps of 30 minutes or more split the line.
     */
    @Override
    public void showData(List<TemperatureBean> datas, DateUtil date) {
        AwLog.i("YanXi", "开始计算绘制时间:" + System.currentTimeMillis());
        // Every kept reading updates these bounds; max starts at 0 and min at Integer.MAX_VALUE.
        float temperatureMax = 0;
        // With no kept reading the bounds stay at these start values, and the grid loop and the
        // label code below check for that.
        float temperatureMin =  Integer.MAX_VALUE;
        List<LineDataBean> points = new ArrayList<>();
        if (datas != null && datas.size() != 0) {
            iv_data_from.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            // The source label comes from the last reading in the list, whether or not that
            // reading is later dropped.
            data_from = datas.get(datas.size() - 1).getData_from();
            for (int i = 0; i < datas.size(); i++) {
                TemperatureBean temperatureBean = datas.get(i);
                int curr = temperatureBean.getTime();
                // Times are compared in seconds, so 30 * 60 below is a 30-minute gap.
                int before = 0;
                // before stays 0 for the first reading, so it cannot start a new segment.
                if (i > 0) {
                    // The gap is measured from the previous raw reading, including one that was
                    // dropped, not from the last kept point.
                    before = datas.get(i - 1).getTime();
                }

                // Both sides go through getTemp, so the limits hold in either unit: 35 °C becomes
                // 95.0 °F and 42 °C becomes 107.6 °F.
                boolean isEstLessMin = getTemp(temperatureBean.getEstTemp()) <= getTemp(35) && getTemp(temperatureBean.getArmTemp()) == 0;
                boolean isEstMoreMax = getTemp(temperatureBean.getEstTemp()) >= getTemp(42);


                if (isEstLessMin || isEstMoreMax) {
                    continue;
                }
                // A reading with an arm value is plotted at the arm value, and the point is
                // flagged as arm.
                if (temperatureBean.getArmTemp() > 0) {
                    LineDataBean item = new LineDataBean(temperatureBean.getTime(), getTemp(temperatureBean.getArmTemp()), getTemp(temperatureBean.getArmTemp()));
                    item.arm=true;
                    // The gap check runs before the low-arm check below, so an arm reading that is
                    // then dropped can still mark the previous point as a segment end.
                    if (before != 0 && curr - before >= 30 * 60) {
                        item.isBegin = true;
                        if (!points.isEmpty()) {
                            points.get(points.size() - 1).isEnd = true;
                        }
                    }
                    if (getTemp(temperatureBean.getArmTemp()) <= getTemp(35)) {
                        continue;
                    }
                    points.add(item);
                    temperatureMin = Math.min(temperatureMin, getTemp(temperatureBean.getArmTemp()));
                    temperatureMax = Math.max(temperatureMax, getTemp(temperatureBean.getArmTemp()));

                } else {
                    LineDataBean item = new LineDataBean(temperatureBean.getTime(), getTemp(temperatureBean.getEstTemp()), getTemp(temperatureBean.getArmTemp()));
                    // Estimated-only readings at or below 35 are dropped here before any segment
                    // marking, so they cannot close a segment.
                    if (getTemp(temperatureBean.getEstTemp()) <= getTemp(35)) {
                        continue;
                    }

                    if (before != 0 && curr - before >= 30 * 60) {
                        item.isBegin = true;
                        if (!points.isEmpty()) {
                            points.get(points.size() - 1).isEnd = true;
                        }
                    }
                    points.add(item);
                    if (getTemp(temperatureBean.getEstTemp()) < temperatureMin) {
                        temperatureMin = getTemp(temperatureBean.getEstTemp());
                    }
                    if (getTemp(temperatureBean.getEstTemp()) > temperatureMax) {
                        temperatureMax = getTemp(temperatureBean.getEstTemp());
                    }
                }
                // Closes the final segment; when the last reading is dropped by a continue, this
                // step does not run for it.
                if (i == datas.size() - 1) {
                    points.get(points.size() - 1).isEnd = true;
                }
            }

            List<Float> colums = new ArrayList<>();
            // The grid list always begins with 0 before the range values.
            colums.add(0f);
            float step = getStep();
            // Grid values run from min minus the padding to just below max plus the padding, in
            // steps of 0.4, each truncated to one decimal; for example, min 36.2 °C with padding
            // 0.8 starts at 35.4. With no points, min is about 2.1e9, the loop never runs, and
            // only 0 remains.
            for (float i = temperatureMin - getDiff(); i < temperatureMax + getDiff(); i = i + step) {
                BigDecimal bigDecimal=new BigDecimal(i);
                bigDecimal=bigDecimal.setScale(1, BigDecimal.ROUND_DOWN);
                colums.add(bigDecimal.floatValue());
            }
            // Chart bounds are the padded extremes truncated to one decimal, for example 35.45
            // becomes 35.4.
            // With every reading dropped there are no extremes, and the bounds are left as they are.
            if (points.size() > 0) {
                BigDecimal a=BigDecimal.valueOf(temperatureMin-getDiff());
                a=a.setScale(1,BigDecimal.ROUND_DOWN);
                bodyTempView.setMinTemperature(a.floatValue());
                BigDecimal b=BigDecimal.valueOf(temperatureMax+getDiff());
                b=b.setScale(1,BigDecimal.ROUND_DOWN);
                bodyTempView.setMaxTemperature(b.floatValue());
            }
            bodyTempView.setDatas(points, colums);
            AwLog.i("YanXi", "结束计算绘制时间:" + System.currentTimeMillis());
            if (points.size() > 0) {
                // The current value is the user's latest stored reading, looked up apart from the
                // day's list.
                TemperatureBean temperatureBean = ModuleDeviceTemperatureService.getInstance().getLatestTemperatureData(UserConfig.getInstance().getNewUID());
                if (null != temperatureBean) {
                    // It is shown only when today is selected and the reading is above 35 in the
                    // chosen unit; otherwise "--". If no reading is found, the label keeps its old
                    // text.
                    if (DateUtil.isSameDay(toDay.toDate(), new Date())) {
                        if (getTemp(temperatureBean.getEstTemp())>getTemp(35)){

                            tvCurr.setText(String.valueOf(getTemp(temperatureBean.getEstTemp())));
                        }else{
                            tvCurr.setText("--");
                        }
                    } else {
                        tvCurr.setText("--");
                    }
                }
            }

            // With no kept points these show "--" instead of the untouched start values.
            tvLowest.setText(points.size() > 0 ? String.valueOf(temperatureMin) : "--");
            tvHighest.setText(points.size() > 0 ? String.valueOf(temperatureMax) : "--");

        } else {
            iv_data_from.setVisibility(View.INVISIBLE);
            tvNoData.setVisibility(View.VISIBLE);
            // A day with no local data triggers a download request for that date; the chart is
            // cleared with an empty list and null grid values.
            presenter.downloadTemperatureData(date.getY_M_D());
            tvLowest.setText("--");
            tvHighest.setText("--");
            tvCurr.setText("--");
            bodyTempView.setDatas(points, null);
        }

    }

    @Override
    public void setPresenter(BodyTemperatureContract.Presenter presenter) {

    }

    @Override
    public void updateCalendar(Map<String, Integer> map) {
        try {
            CalendarShowHanlder calendarShowHanlder = CalendarShowHanlder.getCalendarShowHanlder();
            if (null == calendarShowHanlder) {
                return;
            }
            // A missing handler or an empty map leaves the calendar as it is, with no error.
            if (null == map || 0 == map.size()) {
                return;
            }
            int tag_color = ContextCompat.getColor(BodyTemperatureActivity.this, R.color.base_text_color_black_1);

            // LinkedHashMap keeps the incoming key order, and each date gets the same colour with
            // its value stored as unix_time.
            Map<String, HistoryCalendar.ShowLeveTag> leveTagMap = new LinkedHashMap<>();
            for (String data : map.keySet()) {
                int target = map.get(data);
                HistoryCalendar.ShowLeveTag tag = new HistoryCalendar.ShowLeveTag();
                tag.color = tag_color;
                tag.unix_time = target;
                leveTagMap.put(data, tag);
            }

            calendarShowHanlder.updateTags(leveTagMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the presenter to upload before the static calendar handler is destroyed, whether or
        // not a handler exists.
        presenter.uploadTemperatureData();
        CalendarShowHanlder calendarShowHanlder = CalendarShowHanlder.getCalendarShowHanlder();
        if (calendarShowHanlder == null) {
            return;
        }
        calendarShowHanlder.destory();
    }

    /**
     * Celsius values pass through unrounded; Fahrenheit values are converted and rounded half-up
     * to one decimal, e.g. 36.5 °C becomes 97.7 °F.
     */
    private float getTemp(float value) {

        if (isCentigrade) {
            return value;
        } else {
            BigDecimal bigDecimal = new BigDecimal(value * 1.8f + 32f).setScale(1, RoundingMode.HALF_UP);
            return bigDecimal.floatValue();
        }

    }


    //获取范围值
    private float getDiff() {
        // Padding around the extremes for the chart bounds and grid: 0.8 in Celsius, 0.4 in
        // Fahrenheit.
        if (isCentigrade) {
            return 0.8f;
        } else {
            return 0.4f;
        }
    }

    private float getStep() {
        // The grid step is 0.4 in both units.
        return 0.4f;
    }

}
