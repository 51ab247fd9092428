package com.pelmenex.device_module.device_setting.newdial.model

/** A store entry: a server dial, or the AI dial made from the user's photo. */
enum class DialType { OTHER, AI }
