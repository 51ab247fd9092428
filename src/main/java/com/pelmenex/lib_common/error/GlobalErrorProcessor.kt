package com.pelmenex.lib_common.error

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.pelmenex.awlog.AwLog
import io.reactivex.ObservableTransformer

/** What the app does with a failed request before the subscriber's own error branch runs. */
object GlobalErrorProcessor {

    /** Logs the error. */
    @JvmStatic
    fun <T> processGlobalError(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.doOnError { AwLog.e("GlobalError", it.toString()) }
    }

    /** Logs the error and tells the user in a dialog on the activity (on the main thread). */
    @JvmStatic
    fun <T> processGlobalDialogError(activity: Activity): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.doOnError {
            AwLog.e("GlobalError", it.toString())
            activity.runOnUiThread {
                if (!activity.isFinishing) AlertDialog.Builder(activity).setMessage(it.message).setPositiveButton(android.R.string.ok, null).show()
            }
        }
    }
}
