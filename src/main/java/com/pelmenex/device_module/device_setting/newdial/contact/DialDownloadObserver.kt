/*
 * Observes a dial download stream only to log it: each item through toString, then the error or
 * the completion. It keeps no Disposable.
 */
package com.pelmenex.device_module.device_setting.newdial.contact

import com.pelmenex.awlog.AwLog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** Logs each dial resource downloaded and how the download ended. */
class DialDownloadObserver : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Any) {
        AwLog.i("DialDownload", "downloaded: $t")
    }

    override fun onError(e: Throwable) {
        AwLog.e("DialDownload", "download failed: $e")
    }

    override fun onComplete() {
        AwLog.i("DialDownload", "all downloaded")
    }
}
