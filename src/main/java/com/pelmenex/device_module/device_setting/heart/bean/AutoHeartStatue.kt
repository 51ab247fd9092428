/*
 * Plain mutable holder; a new one starts off, spanning start index 0 to end index 23.
 */
package com.pelmenex.device_module.device_setting.heart.bean

/**
 * Automatic heart-rate measuring on the watch: on or off, and the hours it runs (start and end
 * index into the hour lists).
 */
class AutoHeartStatue {
    var isHeart_switch = false
    var heart_startTime = 0
    var heart_endTime = 23
}
