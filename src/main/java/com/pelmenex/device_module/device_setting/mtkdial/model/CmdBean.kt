package com.pelmenex.device_module.device_setting.mtkdial.model

/** All files of a dial install, handed on together once downloaded. */
class CmdBean(val list: List<DownloadBean>, val downloadType: DownloadType, val subscriberType: SubscriberType)
