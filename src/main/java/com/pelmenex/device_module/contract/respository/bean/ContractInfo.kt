/*
 * Holds a contact's name, phone and selection flag, passes it between components as a Parcelable,
 * and treats two contacts as equal when name and phone match, whatever their status.
 */
package com.pelmenex.device_module.contract.respository.bean

import android.os.Parcel
import android.os.Parcelable

data class ContractInfo(var name: String="",var phone: String= "",var status:Boolean = false): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractInfo> = object : Parcelable.Creator<ContractInfo> {
            // Reads the fields in the order writeToParcel writes them; a null string throws here,
            // and any nonzero int reads back as true.
            override fun createFromParcel(source: Parcel): ContractInfo = ContractInfo(
                source.readString()!!,
                source.readString()!!,
                0 != source.readInt()
            )
            override fun newArray(size: Int): Array<ContractInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Hashes the same joined string that equals compares, so equal contacts hash alike and status
     * never affects the hash.
     */
    override fun hashCode(): Int {
        return "$name -- $phone".hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (other is ContractInfo) {
            "${other.name} -- ${other.phone}" == "$name -- $phone"
        } else {
            super.equals(other)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(phone)
        dest.writeInt((if (status) 1 else 0))
    }
}
