/*
 * A mutable set of plain fields, read by DevicePrefBiz.isOn and obtained through DeviceUtils.
 * DeviceUtils falls back to a new instance with these defaults when nothing is stored.
 */
package com.pelmenex.device_module.device_setting.configure

/**
 * The watch settings kept on the phone for the current device (stored as JSON). Flags are true
 * for: LED on, imperial units, 12-hour time, day-first date, white screen, Fahrenheit weather and
 * temperature, right wrist; times are indexes into the hour lists.
 */
class DeviceSettingLocal {
    var isLed = false
    var isUnit = false
    var isTimeFormat = false
    var isDateFormat = false
    var isScreenColor = false
    var language = 0
    var languageStatus = 0
    var isAutoRecognitionMotion = false
    var isWeatherFormat = false
    var isTempFormat = false
    var isIs24AfSwitch = false
    var isWearingManager = false
    var isDouble_touch_switch = false
    var isWear_recognize_switch = false
    var isPalmingGesture = false
    var palmingGestureStart = 0
    var palmingGestureEnd = 0
    var isNoDisturb = false
    var startNoDisturbTime = 0
    var endNoDisturbTime = 0
    var backLightStartTime = 0
    var backLightEndTime = 0
    /**
     * A new instance, such as DeviceUtils makes when nothing is stored, holds 5 here; every other
     * number starts at 0.
     */
    var bright_screen_light = 5
    var welcome_text = ""
}
