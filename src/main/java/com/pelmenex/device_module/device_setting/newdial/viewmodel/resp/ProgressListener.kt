/*
 * Both methods are called on DialAiViewModel's io thread, so a listener that touches views must
 * switch to the main thread.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel.resp

/** The stages of preparing the AI dials, each a quarter of the whole. */
enum class DownloadProgressType { LIST, BIN, BG, MERGE_IMAGE }

/** Progress (0-100) of a stage of preparing the AI dials, and their end. */
interface ProgressListener {
    fun onProgress(progress: Int, type: DownloadProgressType)
    fun onProgressFinish()
}
