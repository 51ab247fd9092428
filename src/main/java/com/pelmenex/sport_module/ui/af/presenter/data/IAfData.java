/*
 * Declares how the AF screen gets a day's RRI data by date string. The asynchronous reads report
 * through OnFinishListenr, once with the filtered intervals and once with all of them. getRriData
 * returns a day's raw intervals directly as its return value.
 */
package com.pelmenex.sport_module.ui.af.presenter.data;

import com.pelmenex.data_link.af.AfDateInfo;

/**
 * The AF screen's data: a day's RRI records, read and classified off the main thread.
 */
public interface IAfData {
    /** From the cached files when the day was classified before, else from the database. */
    void getRealData(String date, OnFinishListenr listenr);

    void getRealDataByLocal(String date, OnFinishListenr listenr);

    void onDestroy();

    /** All RRI intervals of a day (postDate). */
    double[] getRriData(String postDate);

    interface OnFinishListenr {
        /** The filtered intervals (type 0). */
        void onFilterFinish(AfDateInfo info);

        /** All intervals (type 1). */
        void onAllFinish(AfDateInfo info);
    }
}
