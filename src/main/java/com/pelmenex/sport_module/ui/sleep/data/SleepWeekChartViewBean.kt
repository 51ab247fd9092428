/*
 * Mutable weekly sleep chart entry: top and bottom bounds, type, color, date, minutes and a last
 * flag.
 */
package com.pelmenex.sport_module.ui.sleep.data

data class SleepWeekChartViewBean(var top:Float = 0f, var bottom:Float = 0f,
                             var type:Int = 0, var isLast: Boolean = false, var date:String = "",
                             var color:Int,
                             val sleepMinutes: Int)
