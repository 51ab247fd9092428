/*
 * Tracks a named dial's install progress, with statusInt holding one of the companion codes.
 */
package com.pelmenex.device_module.device_setting.newdial.data

data class DialProgressData(
    var dialName: String
) {

    var progress: Int = 0

    var statusInt: Int = 0

    /**
     * The default text matches the INSTALL state, code 0.
     */
    var statusStr: String = "正在安装"

    companion object {
        @JvmStatic
        val INSTALL = 0 //正在安装
        @JvmStatic
        val INSTALL_OK = 1 //安装成功
        @JvmStatic
        val INSTALL_AGAIN = 2 //安装失败 重新安装
        @JvmStatic
        val DOWNLOADING = 3 //下载中
        @JvmStatic
        val INSTALLING = 4 //指令安装开始了
    }
}
