/*
 * Lists two link families. PathUtils uses each constant's name as a folder name in dial paths.
 */
package com.pelmenex.lib_common.utils

/** The watch's link family, which decides how dial files are written and where they are kept. */
enum class BleType {
    MTK, PROTO_BUF
}
