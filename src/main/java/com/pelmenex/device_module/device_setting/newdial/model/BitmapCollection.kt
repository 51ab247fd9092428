/*
 * Bundles a required word bitmap, an optional watch bitmap, a type defaulting to POINTER, path
 * strings and a replaceable list of element bitmaps.
 */
package com.pelmenex.device_module.device_setting.newdial.model

import android.graphics.Bitmap

data class BitmapCollection(
    //表盘消息
    val wordBitmap: Bitmap,
    //底图
    val watchBitmap: Bitmap? = null,
    //类型
    val bitmapType: BitmapType = BitmapType.POINTER,
    //素材集合
    val path: List<String>,
    //素材信息
    var sendDialElementList:List<Bitmap>
)
