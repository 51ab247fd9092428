/*
 * Holds the description of a customizable dial (colour lists, mark and needle lists, size, shape,
 * ids, version range and install counters) and flattens it into an Android Parcel. writeToParcel
 * emits every field in one fixed sequence, and Creator.createFromParcel reads them back in exactly
 * that sequence. Both sides therefore share a layout with no field tags, and any change to one
 * must be mirrored in the other. Nullable lists travel as a presence flag, a count, and then each
 * element's own parcel record.
 */
package com.pelmenex.device_module.device_setting.newdial.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Parameter order matters because createFromParcel passes values positionally, so adding, removing
 * or reordering a parameter must be mirrored in both writeToParcel and createFromParcel. Only
 * installDialId has a Gson name override, mapping it to the JSON key global_dial_id.
 */
data class DataCustom(
        val config_url: String = "",
        var default_effect_url: String = "",
        val desc: String = "",
        val h_color_list: List<HColor>? = null,
        val m_color_list: List<MColor>? = null,
        val bnd_color_list: List<HColor>? = null,
        val markList: List<BaseMark>? = null,
        val needleList: List<Mark>? = null,
        val bndList: List<BaseMark>? = null,
        val mtk_1: String = "",
        val mtk_2: String = "",
        var name: String = "",
        val proto: String = "",
        val s_color_list: List<SColor>? = null,
        val style: Int = -1,
        val upper_effect_url: String = "",
        var width: Int = 240,
        var height:Int=240,
        var shape:Shape=Shape.SQUARE,
        var dialType:DialType=DialType.OTHER,
        var dialId:Int=-1,
        @SerializedName("global_dial_id")
        var installDialId:Int=-1,
        val min_ver:String="",
        val max_ver:String="",
        val device:String="",
        val editable:Int=0,
        var selectIndex:Int=-1,
        val style_text:String="",
        var ts:Long=0L,
        var open:Int=-1,
        var install_times:Int=0
) : Parcelable {

    /**
     * Each write here has a matching read at the same position in Creator.createFromParcel. Every
     * string field has a non-null type, so the reader's !! assertions hold for data produced by
     * this method. Nested items are written with flags 0 rather than the flags received.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(config_url)
        parcel.writeString(default_effect_url)
        parcel.writeString(desc)
        // Example: a list of two HColor items is written as 1, 2, then two HColor records, while a
        // null list is a single 0. An empty list is written as 1, 0 and reads back as an empty
        // list, not null.
        if (h_color_list != null){
            parcel.writeInt(1)
            parcel.writeInt(h_color_list.size)
            for(item in h_color_list){
                item.writeToParcel(parcel,0)
            }
        } else{
            parcel.writeInt(0)
        }
        if (m_color_list != null){
            parcel.writeInt(1)
            parcel.writeInt(m_color_list.size)
            for(item in m_color_list){
                item.writeToParcel(parcel,0)
            }
        }else{
            parcel.writeInt(0)
        }

        // bnd_color_list has the same HColor element type as h_color_list, so the reader rebuilds
        // both with HColor.CREATOR.
        if (bnd_color_list != null){
            parcel.writeInt(1)
            parcel.writeInt(bnd_color_list.size)
            for(item in bnd_color_list){
                item.writeToParcel(parcel,0)
            }
        }else{
            parcel.writeInt(0)
        }

        if (markList != null){
            parcel.writeInt(1)
            parcel.writeInt(markList.size)
            for(item in markList){
                item.writeToParcel(parcel,0)
            }
        }else{
            parcel.writeInt(0)
        }

        if (needleList != null){
            parcel.writeInt(1)
            parcel.writeInt(needleList.size)
            for(item in needleList){
                item.writeToParcel(parcel,0)
            }
        }else{
            parcel.writeInt(0)
        }

        if (bndList != null){
            parcel.writeInt(1)
            parcel.writeInt(bndList.size)
            for(item in bndList){
                item.writeToParcel(parcel,0)
            }
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(mtk_1)
        parcel.writeString(mtk_2)
        parcel.writeString(name)
        parcel.writeString(proto)
        // s_color_list is written after the four strings, not next to the other colour lists, and
        // the reader follows this same position.
        if (s_color_list != null){
            parcel.writeInt(1)
            parcel.writeInt(s_color_list.size)
            for(item in s_color_list){
                item.writeToParcel(parcel,0)
            }
        }else{
                parcel.writeInt(0)
        }
        // The trailing scalars follow the order of the last constructor parameters, which lets
        // createFromParcel read them inline as constructor arguments.
        parcel.writeInt(style)
        parcel.writeString(upper_effect_url)
        parcel.writeInt(width)
        parcel.writeInt(height)
        // Enums are stored by constant name. If a Shape or DialType constant is renamed, a parcel
        // written before the rename fails in valueOf when read.
        parcel.writeString(shape.name)
        parcel.writeString(dialType.name)
        parcel.writeInt(dialId)
        parcel.writeInt(installDialId)
        parcel.writeString(min_ver)
        parcel.writeString(max_ver)
        parcel.writeString(device)
        parcel.writeInt(editable)
        parcel.writeInt(selectIndex)
        parcel.writeString(style_text)
        // ts is the only 64-bit field and must be read with readLong, or every later read would be
        // misaligned.
        parcel.writeLong(ts)
        parcel.writeInt(open)
        parcel.writeInt(install_times)
    }

    /**
     * Returns 0, declaring that the written contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads must follow the writer's order exactly. A mismatch shifts every later read and
     * typically yields wrong values, an exception from !! or valueOf, or a nonsensical list size.
     */
    class Creator : Parcelable.Creator<DataCustom> {
        // Each list is preceded by a presence flag (0 = null) and then its size
        override fun createFromParcel(parcel: Parcel): DataCustom {
            val config_url = parcel.readString()!!
            val default_effect_url = parcel.readString()!!
            val desc = parcel.readString()!!
            var h_color_list: ArrayList<HColor>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // ArrayList(size) preallocates capacity from the stored count, and repeat then
                // reads exactly that many element records.
                h_color_list = ArrayList(size)
                repeat(size) { h_color_list.add(HColor.CREATOR.createFromParcel(parcel)) }
            }
            var m_color_list: ArrayList<MColor>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                m_color_list = ArrayList(size)
                repeat(size) { m_color_list.add(MColor.CREATOR.createFromParcel(parcel)) }
            }
            var bnd_color_list: ArrayList<HColor>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                bnd_color_list = ArrayList(size)
                repeat(size) { bnd_color_list.add(HColor.CREATOR.createFromParcel(parcel)) }
            }
            var markList: ArrayList<BaseMark>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                markList = ArrayList(size)
                // markList and bndList elements are rebuilt through the kotlinx.parcelize creator
                // looked up for BaseMark, while needleList uses Mark.CREATOR directly.
                repeat(size) { markList.add(parcelableCreator<BaseMark>().createFromParcel(parcel)) }
            }
            var needleList: ArrayList<Mark>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                needleList = ArrayList(size)
                repeat(size) { needleList.add(Mark.CREATOR.createFromParcel(parcel)) }
            }
            var bndList: ArrayList<BaseMark>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                bndList = ArrayList(size)
                repeat(size) { bndList.add(parcelableCreator<BaseMark>().createFromParcel(parcel)) }
            }
            val mtk_1 = parcel.readString()!!
            val mtk_2 = parcel.readString()!!
            val name = parcel.readString()!!
            val proto = parcel.readString()!!
            var s_color_list: ArrayList<SColor>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                s_color_list = ArrayList(size)
                repeat(size) { s_color_list.add(SColor.CREATOR.createFromParcel(parcel)) }
            }
            // Kotlin evaluates arguments left to right, so the inline reads in this call consume
            // the parcel in parameter order, from style through install_times.
            return DataCustom(
                    config_url,
                    default_effect_url,
                    desc,
                    h_color_list,
                    m_color_list,
                    bnd_color_list,
                    markList,
                    needleList,
                    bndList,
                    mtk_1,
                    mtk_2,
                    name,
                    proto,
                    s_color_list,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    Shape.valueOf(parcel.readString()!!),
                    DialType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        /**
         * Used when the platform reads arrays of DataCustom, and returns a null-filled array of
         * the requested length.
         */
        override fun newArray(size: Int): Array<DataCustom?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataCustom> = Creator()
    }
}
