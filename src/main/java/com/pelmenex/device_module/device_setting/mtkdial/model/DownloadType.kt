/*
 * JSON tags DialUtil's bundled picture bytes, not the config text itself.
 */
package com.pelmenex.device_module.device_setting.mtkdial.model

/** The files of an MTK dial: its picture data (built from the config) and the two settings files. */
enum class DownloadType {
    JSON, MTK1, MTk2
}
