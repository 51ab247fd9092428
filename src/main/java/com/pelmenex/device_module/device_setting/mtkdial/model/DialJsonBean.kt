/*
 * Filled from the config JSON by Gson, then reused as a progress event: the image downloader sets
 * syncType to DOWNLOAD_IMG and counts up currentPosition.
 */
package com.pelmenex.device_module.device_setting.mtkdial.model

/**
 * A dial's config (the images that make it up and its version ts) and the install state the
 * dial screens follow: stage, progress, and whether it failed or the watch was lost.
 */
class DialJsonBean {
    var imgs: List<String> = listOf()
    var ts = 0L
    var syncType = SyncType.DEFAULT
    var subscriberType = SubscriberType.DIAL_ACTIVITY
    var currentPosition = 0
    var isException = false
    var isConnect = true
}
