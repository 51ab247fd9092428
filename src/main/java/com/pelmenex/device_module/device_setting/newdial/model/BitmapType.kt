package com.pelmenex.device_module.device_setting.newdial.model

/** What a dial picture layer shows. */
enum class BitmapType { POINTER }
