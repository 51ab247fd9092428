package com.pelmenex.device_module.device_setting.newdial.model

import android.os.Parcel
import android.os.Parcelable

/** A colour offered for the hour hand (and the background), as "#RRGGBB" text. */
data class HColor(val rgb: String = "") : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(rgb)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HColor> {
            override fun createFromParcel(parcel: Parcel) = HColor(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<HColor>(size)
        }
    }
}

/** A colour offered for the minute hand. */
data class MColor(val rgb: String = "") : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(rgb)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MColor> {
            override fun createFromParcel(parcel: Parcel) = MColor(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<MColor>(size)
        }
    }
}

/** A colour offered for the second hand. */
data class SColor(val rgb: String = "") : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(rgb)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SColor> {
            override fun createFromParcel(parcel: Parcel) = SColor(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<SColor>(size)
        }
    }
}
