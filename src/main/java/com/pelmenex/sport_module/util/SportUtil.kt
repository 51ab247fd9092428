/*
 * Holds the step feedback arithmetic that suggests a sensitivity level from how far the watch's
 * count is off.
 */
package com.pelmenex.sport_module.util

object SportUtil {

    /**
     * Suggests a step sensitivity level (0 to 4) from changeRate, the steps the watch counted
     * divided by the steps really taken. Each full 10% the count is off moves the level one step
     * from [level]: down when the watch counted too many, up when it counted too few. A rate that
     * is not a number (no steps entered) keeps the level.
     */
    fun getStepFeedbackLevel(changeRate: Float, level: Int): Int {
        if (changeRate.isNaN() || changeRate.isInfinite()) {
            return level
        }
        // toInt truncates toward zero: a rate of 1.25 gives shift 2, so level 3 becomes 1; a rate
        // of 0.85 gives -1, so level 3 becomes 4.
        val shift = ((changeRate - 1f) / 0.1f).toInt()
        return (level - shift).coerceIn(0, 4)
    }
}
