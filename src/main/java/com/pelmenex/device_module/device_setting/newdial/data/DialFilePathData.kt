/*
 * Pairs a file type code with its path string.
 */
package com.pelmenex.device_module.device_setting.newdial.data

data class DialFilePathData(
    val type: Int, // 文件类型
    val fileString: String  // 文件路径
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var byteArray: ByteArray? = null
}
