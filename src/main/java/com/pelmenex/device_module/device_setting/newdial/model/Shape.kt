package com.pelmenex.device_module.device_setting.newdial.model

/** The outline of a watch screen. */
enum class Shape { SQUARE, CIRCULAR }
