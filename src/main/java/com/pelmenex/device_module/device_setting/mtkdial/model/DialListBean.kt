package com.pelmenex.device_module.device_setting.mtkdial.model

/** The server's answer with the dials of a watch model. */
class DialListBean(val retCode: Int, val data: List<Data>)
