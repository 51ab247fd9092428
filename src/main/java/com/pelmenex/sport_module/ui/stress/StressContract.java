/*
 * Pairs the stress view with its presenter. The view takes its presenter through setPresenter.
 * loadFatigueDatas pushes a day's records through showDatas and month markers through
 * updateCalendar. showLoading, dismissLoading and showDataOver frame a download, and
 * uploadStressData sends the records the server has not had yet.
 */
package com.pelmenex.sport_module.ui.stress;

import android.content.Context;

import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.views.fatigueview2.FatigueDataBean2;

import java.util.List;
import java.util.Map;

/**
 * The stress screen and its presenter.
 */
public interface StressContract {
    interface FatigueView {
        /** A day's stress records (empty when there are none); isStart for the first showing of a load. */
        void showDatas(List<FatigueDataBean2> fatigueDatas, boolean isStart);

        void showLoading();

        /** The days of a month that have records (yyyy-MM-dd) with a number for each. */
        void updateCalendar(Map<String, Integer> data);

        Context getContext();

        void setPresenter(FatiguePresenter presenter);

        void dismissLoading();

        /** A download ended. */
        void showDataOver();
    }

    interface FatiguePresenter {
        void loadFatigueDatas(DateUtil date);

        void uploadStressData();
    }
}
