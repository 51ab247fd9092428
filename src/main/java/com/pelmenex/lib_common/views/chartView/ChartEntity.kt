package com.pelmenex.lib_common.views.chartView

/**
 * One reading for TempView: its time (seconds since 1970) and value.
 */
class ChartEntity(var timestamp: Long = 0L, var value: Float = 0F)
