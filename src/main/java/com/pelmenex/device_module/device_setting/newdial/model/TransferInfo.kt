/*
 * An immutable value that holds exactly one non-null Bitmap.
 */
package com.pelmenex.device_module.device_setting.newdial.model

import android.graphics.Bitmap

data class TransferInfo(
        val bitmap: Bitmap
)
