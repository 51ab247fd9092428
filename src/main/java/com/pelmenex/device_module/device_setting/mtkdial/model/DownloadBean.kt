package com.pelmenex.device_module.device_setting.mtkdial.model

/** One downloaded dial file and its bytes. */
class DownloadBean(val downloadType: DownloadType, val byteArray: ByteArray)
