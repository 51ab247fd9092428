/*
 * Declares the AF screen's network side, with every call keyed by a date string. The AF
 * calculations also take a style and the day's AfDateInfo. INetListener is the shape of a
 * calculated-type answer, and INetDownloadListener reports a finished download of an uploaded
 * file.
 */
package com.pelmenex.sport_module.ui.af.presenter.net;

import com.pelmenex.data_link.af.AfDateInfo;

/**
 * The AF screen's calculation and server side: results, RRI file upload and download.
 */
public interface INet {
    void getAfResult(String date, int style, AfDateInfo data);

    void getAndUpdateResult(String date, int style, AfDateInfo data);

    void uploadRriData(String date);

    void downloadUploadedFile(String date, INetDownloadListener listener);

    void onDestory();

    void downloadAfData();

    interface INetListener {
        /** The calculated AF type. */
        void onAfResult(int type);
    }

    interface INetDownloadListener {
        void onDownloadSuccess();
    }
}
