/*
 * Pairs the body temperature view with its presenter. The view hands over its presenter through
 * setPresenter. The presenter asks for a date with loadData and pushes readings back through
 * showData and month markers through updateCalendar. showLoading and dismissLoading frame a
 * download.
 */
package com.pelmenex.sport_module.ui.body_temperature;

import android.content.Context;

import com.pelmenex.data_link.temperature.TemperatureBean;
import com.pelmenex.lib_common.date.DateUtil;

import java.util.List;
import java.util.Map;

/**
 * The body temperature screen and its presenter.
 */
public interface BodyTemperatureContract {
    interface TemperatureView {
        Context getContext();

        void showLoading();

        void dismissLoading();

        /** A day's readings in time order (empty when there are none). */
        void showData(List<TemperatureBean> datas, DateUtil date);

        void setPresenter(Presenter presenter);

        /** The days of a month that have readings (yyyy-MM-dd) with the time of their first reading. */
        void updateCalendar(Map<String, Integer> map);
    }

    interface Presenter {
        void loadData(DateUtil date);

        void showCalendarDot(int year, int month);

        void downloadTemperatureData(String date);

        void uploadTemperatureData();
    }
}
