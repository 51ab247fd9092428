/*
 * Gives Java and Kotlin code a static cancel(). Its body is empty, so calling it changes nothing.
 */
package com.pelmenex.lib_common.utils

/**
 * The screens' install timeout timer. No screen starts one yet (DialViewModel's timeoutCount is
 * only reset), so cancelling has nothing to stop.
 */
object RxTimerUtils {
    @JvmStatic
    fun cancel() {
    }
}
