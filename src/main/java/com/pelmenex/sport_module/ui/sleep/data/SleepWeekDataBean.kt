/*
 * One weekly sleep entry. Percent, type, date, sortIndex and color are fixed; the first and last
 * flags and the minutes can change.
 */
package com.pelmenex.sport_module.ui.sleep.data

data class SleepWeekDataBean(val percent: Float,
                        val type: Int,
                        val date: String,
                        val sortIndex: Int,
                        val color:Int,
                        var isLast:Boolean = false, var isFirst:Boolean = false, var sleepMinute: Int) {
}
