/*
 * Rewrites a dial bin configuration before it is sent back to the watch, choosing how by BLE type.
 * MTK payloads are patched in place at fixed byte offsets with the size, hand index and hand
 * colours. Protobuf payloads are parsed as CustomDialConf, their hand style and colours are set
 * through nested builders, and they are serialised again, falling back to the input bytes if
 * anything throws. Any other type gets the input back unchanged, and blueToRed supplies the colour
 * integers the proto path writes.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel.resp

import android.graphics.Color
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.proto.base.CustomDial
import com.pelmenex.ble_module.utils.ByteUtil
import com.pelmenex.lib_common.utils.BleType

object DialBinParseCmd {

    /**
     * 原bin文件解析
     * @param width       表盘宽
     * @param height      表盘高
     * @param pointIndex  指针序号
     * @param hourColor   时针颜色
     * @param minuteColor 分针颜色
     * @param secondColor 秒针颜色
     */
    fun parseDialBinCmd(
            bleType:BleType,
            byteArray: ByteArray,
            pointIndex: Int = 1,
            width: Int,
            height: Int,
            hourColor: Int = Color.WHITE,
            minuteColor: Int = Color.WHITE,
            secondColor: Int = Color.WHITE,
    ): ByteArray {
        // Only the MTK path uses width and height; the proto path ignores them.
        if (bleType == BleType.MTK) {
            return parseMtkDialCmd(byteArray, pointIndex, width, height, hourColor, minuteColor, secondColor)
        } else if (bleType == BleType.PROTO_BUF) {
            return parseProtoDialCmd(byteArray, pointIndex, hourColor, minuteColor, secondColor)
        }
        return byteArray
    }

    /**
     * Mtk 表盘bin命令修改
     */
    fun parseMtkDialCmd(
            byteArray: ByteArray,
            pointIndex: Int = 1,
            width: Int,
            height: Int,
            hourColor: Int = Color.WHITE,
            minuteColor: Int = Color.WHITE,
            secondColor: Int = Color.WHITE,
    ): ByteArray {
        // Arrays of 30 bytes or fewer come back untouched. Otherwise the caller's array is changed
        // in place and the same reference is returned. The writes reach index 27.
        if (byteArray.size > 30) {
            //custom dial 头部 + 副表盘
            byteArray[3] = 1
            // Size is written as 16-bit little-endian: width 466 (0x01D2) gives [9]=0xD2 and
            // [10]=0x01. Bits above 16 are lost.
            byteArray[9] = (width and 255).toByte() //宽
            byteArray[10] = ((width and 65280) shr 8).toByte()
            byteArray[11] = (height and 255).toByte() //高
            byteArray[12] = ((height and 65280) shr 8).toByte()
            // Only the low byte of pointIndex is kept.
            byteArray[15] = pointIndex.toByte() //修改指针序号

            //设置指针颜色
            if (hourColor != Color.WHITE) {
                byteArray[16] = Color.red(hourColor).toByte()
                byteArray[17] = Color.green(hourColor).toByte()
                byteArray[18] = Color.blue(hourColor).toByte()
                byteArray[19] = 0x00.toByte()
            } else {
                byteArray[16] = 0xFF.toByte()
                byteArray[17] = 0xFF.toByte()
                byteArray[18] = 0xFF.toByte()
                byteArray[19] = 0x00.toByte()
            }
            if (minuteColor != Color.WHITE) {
                byteArray[20] = Color.red(minuteColor).toByte()
                byteArray[21] = Color.green(minuteColor).toByte()
                byteArray[22] = Color.blue(minuteColor).toByte()
                byteArray[23] = 0x00.toByte()
            } else {
                byteArray[20] = 0xFF.toByte()
                byteArray[21] = 0xFF.toByte()
                byteArray[22] = 0xFF.toByte()
                byteArray[23] = 0x00.toByte()
            }
            if (secondColor != Color.WHITE) {
                byteArray[24] = Color.red(secondColor).toByte()
                byteArray[25] = Color.green(secondColor).toByte()
                byteArray[26] = Color.blue(secondColor).toByte()
                byteArray[27] = 0x00.toByte()
            } else {
                byteArray[24] = 0xFF.toByte()
                byteArray[25] = 0xFF.toByte()
                byteArray[26] = 0xFF.toByte()
                byteArray[27] = 0x00.toByte()
            }
        }

        return byteArray
    }

    /**
     * proto 表盘bin命令修改
     */
    fun parseProtoDialCmd(
            byteArray: ByteArray,
            pointIndex: Int = 1,
            hourColor: Int = Color.WHITE,
            minuteColor: Int = Color.WHITE,
            secondColor: Int = Color.WHITE,
    ): ByteArray {
        // A fresh, empty notification builder; its default conf is replaced below.
        val notify = CustomDial.CustomDialNotification.newBuilder()
        return try {
            //1. 修改默认指针效果
            AwLog.i("temporary",byteArray)
            // Reads the empty builder's default time settings only to log the hour colour; this
            // has no effect on the result.
            val defaultConf = notify.conf
            val time = defaultConf.time.toBuilder()
            val timeReal = time.timeRealBuilder
            AwLog.i("temporary","指针颜色: "+timeReal.hourColor)

            // Malformed bytes throw here, and the catch below returns the original array.
            val dialConf = CustomDial.CustomDialConf.parseFrom(byteArray)
            notify.conf = dialConf
            //2. 修改指针样式和颜色
            val conf = notify.confBuilder
            val timeBuilder = conf.timeBuilder
            val timeRealBuilder = timeBuilder.timeRealBuilder
            timeRealBuilder.style = pointIndex
            timeRealBuilder.hourColor = blueToRed(hourColor)
            timeRealBuilder.minColor = blueToRed(minuteColor)
            timeRealBuilder.secColor = blueToRed(secondColor)
            //转成原数据发回给表
            val allBytes: ByteArray = notify.confBuilder.build().toByteArray()
            AwLog.i("temporary", allBytes)
            allBytes
        } catch (e: Exception) {
            AwLog.i("temporary","no2855->1 allBytes: -------: 解释失败")
            e.printStackTrace()
            byteArray
        }
    }

    /**
     * Lays out the colour as red, green, blue, 0 and lets ByteUtil.bytesToInt pack those four
     * bytes into an int. Alpha is discarded.
     */
    fun blueToRed(color:Int):Int{
        return ByteUtil.bytesToInt(
            byteArrayOf(
                Color.red(color).toByte(),
                Color.green(color).toByte(),
                Color.blue(color).toByte(),
                0x00
            )
        )
    }
}
