/*
 * Supplies the RxJava functions that DialViewModel chains to install a dial. A saved
 * TB_dial_choose row is compared with the config's version, and the resulting Boolean decides
 * whether each downloader reuses files kept in the dial's folder or fetches them again. Every
 * downloader ends in a DownloadBean tagged with its DownloadType.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import com.pelmenex.ble_module.utils.DialUtil
import com.pelmenex.device_module.common.sql.TB_dial_choose
import com.pelmenex.device_module.device_setting.mtkdial.model.Data
import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean
import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadBean
import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadType
import com.pelmenex.device_module.device_setting.mtkdial.model.SyncType
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File

/** A listed dial once its config could be read: the dial itself. */
internal fun dialJsonMapper(data: Data) = Function<DialJsonBean, Data> { data }

/** Whether the dial's files kept on the phone (saved row) are of the config's version. */
internal fun jsonInfoIndexMapper(json: DialJsonBean) = Function<TB_dial_choose, Observable<Boolean>> {
    // Only an exact ts match counts: a saved ts of 100 against a config ts of 101 gives false,
    // which means fresh downloads.
    Observable.just(it.ts == json.ts)
}

/**
 * The settings files use the same version test as the pictures.
 */
internal fun binInfoIndexMapper(json: DialJsonBean) = jsonInfoIndexMapper(json)

/**
 * The dial's picture data: its config images (downloaded into jsonPath unless current ones are
 * there, each step emitted as DOWNLOAD_IMG progress on [progress]) behind the user's photo
 * (customUrl) as the background, bundled by DialUtil.
 */
internal fun jsonInfoDownloader(
    json: DialJsonBean, viewModel: DialViewModel, jsonPath: String, customUrl: String?, progress: DialJsonBean
) = Function<Boolean, Observable<DownloadBean>> { isCurrent ->
    val images = if (isCurrent && viewModel.isExistAllFile(jsonPath, json.imgs)) {
        // Reuse needs both a current version and every image on disk; one missing file downloads
        // them all again.
        Observable.fromIterable(json.imgs.map { viewModel.dialModel.localFile(jsonPath, it) })
    } else {
        // concatMap fetches one image at a time in config order, so the files and the progress
        // count follow imgs.
        Observable.fromIterable(json.imgs).concatMap { viewModel.dialModel.downloadFileFromPath(jsonPath, it) }
    }
    var count = 0
    images.doOnNext {
        progress.syncType = SyncType.DOWNLOAD_IMG
        // count is new for each apply, so five images report 1 to 5. The same progress object is
        // changed and sent each time.
        progress.currentPosition = ++count
        viewModel.dialJsonSubject.onNext(progress)
    }.toList().toObservable().map { files ->
        val paths = files.map { it.absolutePath }.toMutableList()
        // The user's photo goes first, at index 0, ahead of the config images.
        if (!customUrl.isNullOrEmpty()) paths.add(0, customUrl)
        DownloadBean(DownloadType.JSON, DialUtil.protoFileListToBytes(paths, false))
    }
}

/** A settings file of the dial: the kept one when current, else downloaded into jsonPath. */
internal fun binInfoDownloader(
    viewModel: DialViewModel, fileBin: File, downloadType: DownloadType, jsonPath: String, url: String
) = Function<Boolean, Observable<DownloadBean>> { isCurrent ->
    val file = if (isCurrent && fileBin.exists()) Observable.just(fileBin)
    else viewModel.dialModel.downloadFileFromPath(jsonPath, url)
    // The whole file is read into memory and tagged MTK1 or MTk2 by the caller's downloadType.
    file.map { DownloadBean(downloadType, it.readBytes()) }
}
