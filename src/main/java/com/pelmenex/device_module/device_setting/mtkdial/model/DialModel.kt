/*
 * Wraps blocking network and LitePal calls in RxJava sources for the dial screens. Network reads
 * use fromCallable with subscribeOn io, so each runs when subscribed and any throw arrives as
 * onError. The database Singles set no scheduler and run on the subscriber's thread. download is
 * the shared blocking fetch, called here only inside those callables. downloadFileFromPath keeps
 * each file where localFile says, so later steps can find and reuse it.
 */
package com.pelmenex.device_module.device_setting.mtkdial.model

import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.sql.TB_dial_choose
import com.pelmenex.device_module.device_setting.mtkdial.viewmodel.DataStorage
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.litepal.crud.DataSupport
import java.io.File

/**
 * The dials of the server for the bound watch model, their config and files (downloaded on the io
 * thread), and the dial installed on a watch, kept as a TB_dial_choose row.
 */
class DialModel {

    /** The server's dial list for the bound watch model. */
    fun getDialData(): Observable<List<Data>> = Observable.fromCallable {
        // A response with no body throws here and reaches subscribers as an error.
        NetFactory.getInstance().api.getDialList(DataStorage.getInstance().device).execute().body()!!.data
    }.subscribeOn(Schedulers.io())

    /** A dial's config. */
    fun getJsonData(url: String): Observable<DialJsonBean> = Observable.fromCallable {
        // JSON fields that are missing keep DialJsonBean's defaults, since the class has a
        // no-argument constructor for Gson to use.
        Gson().fromJson(String(download(url)), DialJsonBean::class.java)
    }.subscribeOn(Schedulers.io())

    /** A dial's config, also kept as a file in the dial's folder. */
    fun getJsonData(jsonPath: String, url: String): Observable<DialJsonBean> =
        downloadFileFromPath(jsonPath, url).map { Gson().fromJson(it.readText(), DialJsonBean::class.java) }

    /** Downloads url into the folder path (named after its last segment) and gives the file. */
    fun downloadFileFromPath(path: String, url: String): Observable<File> = Observable.fromCallable {
        // path must end with a separator, because it is joined straight to the name: a path ending
        // "dial/7/" and a url ending "/x/a.png" give "dial/7/a.png".
        val file = localFile(path, url)
        file.parentFile?.mkdirs()
        // An older file with the same name is overwritten, so two urls with the same last segment
        // share one file.
        file.writeBytes(download(url))
        file
    }.subscribeOn(Schedulers.io())

    /** Where url is kept in the folder path: under its last segment. */
    fun localFile(path: String, url: String) = File(path + url.substring(url.lastIndexOf("/") + 1))

    /** The body of url (on the caller's thread); an error answer throws. */
    fun download(url: String): ByteArray {
        val response = NetFactory.getInstance().api.downloadFile(url).execute()
        // Any non-2xx answer becomes an exception naming the code and the url.
        if (!response.isSuccessful) throw IllegalStateException("HTTP " + response.code() + " " + url)
        return response.body()!!.bytes()
    }

    /** The dial installed on the watch model, or an empty row (dial_id -1). */
    fun getCurrentDialByDb(device: String): Single<TB_dial_choose> = Single.fromCallable {
        DataSupport.where("device = ?", device).findFirst(TB_dial_choose::class.java) ?: TB_dial_choose()
    }

    /** The row of that dial if it is the one installed on the watch model, else an empty row. */
    fun getCurrentDialIndexByDb(device: String, dialId: Int): Single<TB_dial_choose> =
        getDialIndexByDb(device, dialId)

    fun getDialIndexByDb(device: String, dialId: Int): Single<TB_dial_choose> = Single.fromCallable {
        // LitePal takes where arguments as strings, so dialId is converted.
        DataSupport.where("device = ? and dial_id = ?", device, dialId.toString())
            .findFirst(TB_dial_choose::class.java) ?: TB_dial_choose()
    }

    /** Keeps dialId as the watch model's installed dial, with the photo on it and its config version. */
    fun saveDb(dialId: Int, device: String, imgUrl: String, ts: Long) {
        // Deleting first keeps at most one row per watch model.
        DataSupport.deleteAll(TB_dial_choose::class.java, "device = ?", device)
        TB_dial_choose().apply {
            this.device = device
            dial_id = dialId
            img_Url = imgUrl
            this.ts = ts
        }.save()
    }
}
