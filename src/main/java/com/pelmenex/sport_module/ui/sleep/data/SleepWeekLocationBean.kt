/*
 * Pairs a horizontal position with a sleep time; both are immutable.
 */
package com.pelmenex.sport_module.ui.sleep.data

data class SleepWeekLocationBean(
    val x: Float,
    val sleepTime: Int
)
