/*
 * Turns dial bitmaps into one flat byte array with 2 bytes per pixel; alpha is dropped.
 */
package com.pelmenex.device_module.device_setting.newdial.contact

import android.graphics.Bitmap
import io.reactivex.functions.Function
import java.io.ByteArrayOutputStream

/** The dial pictures as the watch takes them: each pixel as RGB565, low byte first, one after another. */
object BitmapListToBytes : Function<MutableList<Bitmap>, ByteArray> {
    override fun apply(list: MutableList<Bitmap>): ByteArray {
        val out = ByteArrayOutputStream()
        for (bitmap in list) {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            for (p in pixels) {
                // Keeps the top 5 red, 6 green and 5 blue bits: opaque red 0xFFFF0000 gives
                // 0xF800.
                val rgb565 = ((p shr 8) and 0xF800) or ((p shr 5) and 0x07E0) or ((p shr 3) and 0x001F)
                // Written low byte first, so that red pixel becomes 0x00, 0xF8; a 240 by 240
                // bitmap gives 115200 bytes.
                out.write(rgb565 and 0xFF)
                out.write(rgb565 shr 8)
            }
        }
        return out.toByteArray()
    }
}
