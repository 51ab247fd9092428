/*
 * Holds one dial being prepared for sending: its shape, selection index, background and hand
 * bitmaps, the main dial payload, size and two command byte arrays. Equality and hashing use only
 * the first five of these, so models that differ only in size or commands compare equal. All
 * fields are var, so changing one that feeds hashCode after the model is stored in a hashed
 * collection changes its hash.
 */
package com.pelmenex.device_module.device_setting.newdial.model

import android.graphics.Bitmap

data class SendDialModel(
    var selectIndex: Int = -1, // 圆 方 的角标

    var shape: Shape = Shape.SQUARE, // 圆 方

    var bitmap: Bitmap? = null, // 底图

    var bitmapCover: Bitmap? = null, // 指针

    var sendDialBytes: ByteArray = byteArrayOf(), // 主表盘 byteArray

    var width: Int = 0, // 宽

    var height: Int = 0, // 高

    var cmdBytes: Array<ByteArray> = arrayOf<ByteArray>(ByteArray(0),ByteArray(0))
) {

    // 只比较 selectIndex、shape、bitmap、bitmapCover 和 sendDialBytes 的内容
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The data class is final, so this matches only another SendDialModel.
        if (javaClass != other?.javaClass) return false

        other as SendDialModel

        if (selectIndex != other.selectIndex) return false
        if (shape != other.shape) return false
        // Bitmaps are compared with their own equals.
        if (bitmap != other.bitmap) return false
        if (bitmapCover != other.bitmapCover) return false
        // Arrays need contentEquals because == on arrays compares references.
        if (!sendDialBytes.contentEquals(other.sendDialBytes)) return false

        return true
    }

    /**
     * Uses the same five fields as equals, so equal models hash alike; keep the two in step when
     * fields change.
     */
    override fun hashCode(): Int {
        var result = selectIndex
        result = 31 * result + shape.hashCode()
        result = 31 * result + (bitmap?.hashCode() ?: 0)
        result = 31 * result + (bitmapCover?.hashCode() ?: 0)
        result = 31 * result + sendDialBytes.contentHashCode()
        return result
    }
}
