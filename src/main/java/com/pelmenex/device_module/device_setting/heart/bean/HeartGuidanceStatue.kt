/*
 * Plain mutable holder; a new one starts off with both bounds at 0.
 */
package com.pelmenex.device_module.device_setting.heart.bean

/**
 * The heart-rate guidance: on or off, and the range (bpm) the watch guides to.
 */
class HeartGuidanceStatue {
    var isHeart_guidance_switch = false
    var minHeart = 0
    var maxHeart = 0
}
