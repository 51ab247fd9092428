package com.pelmenex.lib_common.utils

import android.content.Context

/**
 * Where the app keeps its files: the app's external files folder (its files folder when there is
 * no external storage), always with a trailing "/".
 */
class PathUtils {
    companion object {
        fun getExternalRootPath(): String {
            val app = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Context
            val dir = app.getExternalFilesDir(null) ?: app.filesDir
            return dir.absolutePath + "/"
        }

        /** The root folder followed by [path] (a feature's folder or file, such as "/ctp/ctp.bin"). */
        fun getFunctionPath(path: String): String {
            return getExternalRootPath() + path.trimStart('/')
        }
    }
}
