/*
 * Holds one sleep segment as a time-range text and an integer sleep type.
 */
package com.pelmenex.sport_module.ui.sleep.data

data class SleepDataBean(val timeRange: String, val sleepType: Int) {
}
