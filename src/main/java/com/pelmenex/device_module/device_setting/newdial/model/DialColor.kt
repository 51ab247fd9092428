/*
 * A Parcelable wrapper around one colour string, with three typealiases that all name this same
 * type, so an HColor, MColor and SColor can be used in place of one another.
 */
package com.pelmenex.device_module.device_setting.newdial.model

import android.os.Parcel
import android.os.Parcelable

/** A colour offered for a hand or the background, as "#RRGGBB" text. */
data class DialColor(val rgb: String = "") : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(rgb)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DialColor> {
            // Reads back the single string that writeToParcel wrote; if that string is null, the
            // !! throws.
            override fun createFromParcel(parcel: Parcel) = DialColor(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<DialColor>(size)
        }
    }
}

/** The hour hand's (and the background's) colours. */
typealias HColor = DialColor

/** The minute hand's colours. */
typealias MColor = DialColor

/** The second hand's colours. */
typealias SColor = DialColor
