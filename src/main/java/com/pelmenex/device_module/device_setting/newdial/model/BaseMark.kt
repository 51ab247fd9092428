/*
 * Parcelable record of a mark's base image URL, title and order, with the URL reassignable.
 */
package com.pelmenex.device_module.device_setting.newdial.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseMark(
    var img_url: String,//标记底图
    val name: String,//底图title
    val order: Int,//底图顺序
):Parcelable
