package com.pelmenex.lib_common.utils

import io.reactivex.disposables.Disposable

/** The app's one running timer, which screens cancel when what it waited for is over. */
object RxTimerUtils {
    private var disposable: Disposable? = null

    @JvmStatic
    fun cancel() {
        disposable?.dispose()
        disposable = null
    }
}
