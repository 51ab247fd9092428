/*
 * A Parcelable dial element. writeToParcel writes its four fields in a fixed order and CREATOR
 * reads them back in that same order, so changing only one side would mix the fields up.
 */
package com.pelmenex.device_module.device_setting.newdial.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One dial element picture (background, needle or scale mark): its url or local path, name, type
 * and order.
 */
data class Mark(var img_url: String, val name: String, val type: Int, val order: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img_url)
        parcel.writeString(name)
        parcel.writeInt(type)
        parcel.writeInt(order)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Mark> {
            override fun createFromParcel(parcel: Parcel) =
                Mark(parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<Mark>(size)
        }
    }
}
