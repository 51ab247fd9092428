/*
 * Builds the app's file paths from one root: the application's external files folder or, when
 * there is none, its internal files folder. The application is found by reflection on
 * ActivityThread, so no Context is passed in. Every helper appends a relative part to the root
 * through getFunctionPath.
 */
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
            // Leading slashes are trimmed so the root's own slash is not doubled: "/ctp/ctp.bin"
            // gives the root followed by "ctp/ctp.bin".
            return getExternalRootPath() + path.trimStart('/')
        }

        /** The folder of a free (store) dial's downloaded files for a link family. */
        fun getDialFreeNetPath(dialId: String, bleType: BleType): String {
            return getFunctionPath("dial/free/" + bleType.name + "/" + dialId + "/")
        }

        /** The folder where a watch model's dial resources (dial.zip, unpacked) are kept. */
        fun getDialAllZipFilePathStr(model: String): String {
            return getFunctionPath("dial/$model/")
        }

        fun getDialAllZipFileNamePath(model: String): String {
            return getDialAllZipFilePathStr(model) + "dial.zip"
        }

        /** The folder of the last AI dial (its cover.jpg). */
        fun getLastAiPhotoPath(): java.io.File {
            // Creates the folder on each call if it is missing.
            return java.io.File(getFunctionPath("dial/ai/")).apply { mkdirs() }
        }

        /** The folder of one store dial's files for a link family, such as ".../dial/MTK/12/". */
        fun getDialPath(dialId: String, bleType: BleType): String {
            // The enum name is used as a folder, so MTK and PROTO_BUF dials with the same id stay
            // apart.
            return getFunctionPath("dial/" + bleType.name + "/" + dialId + "/")
        }
    }
}
