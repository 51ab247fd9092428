/*
 * Shows one list row per heart-rate type for a sport session, each with a title, minutes, a bpm
 * range and a progress bar tinted for that type. showData is the entry point. It records whether
 * any sessions exist, orders the map's entries by type and hands them to setNewData, which makes
 * convert bind each row. convert reads the isNoData flag that showData sets.
 */
package com.pelmenex.sport_module.ui.heart.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.widget.ProgressBar
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.data_link.FontChangeUtils
import com.pelmenex.data_link.heart.HeartShowData
import com.pelmenex.sport_module.R

class SportHeartAdapter(data: MutableList<HeartShowData.SportHeart>) : BaseQuickAdapter<HeartShowData.SportHeart, BaseViewHolder>(R.layout.sport_module_item_heart_detial, data) {


    /**
     * Starts true, so rows bound before showData runs show a dash instead of minutes. showData
     * updates it before the rows are rebound.
     */
    private var isNoData = true

    override fun convert(helper: BaseViewHolder?, item: HeartShowData.SportHeart?) {
        if (item == null) return
        val array = mContext.resources.getStringArray(R.array.sport_module_sleep_tags)
        // Titles are picked by heart type, so the string array needs an entry for types 1 to 6.
        val title = array[item.type - 1]
        val minute = item.activity
        val start = item.range_start
        val end = item.range_end
        val bgColor = getProgressBg(item.type)
        val progressColor = getProgressColor(item.type)
        helper?.getView<TextView>(R.id.tv_title)?.apply {
            text = title
        }
        helper?.getView<TextView>(R.id.tv_minute)?.apply {
            text = if (isNoData) "-" else minute.toString()
            typeface = FontChangeUtils.getNumberTypeFace()
        }
        helper?.getView<TextView>(R.id.tv_range)?.apply {
            val range = mContext.resources.getString(R.string.sport_module_heart_area_bpm)
            // start and end fill the string's two placeholders in that order; a zone from 100 to
            // 120 passes 100, then 120.
            text = String.format(range, start, end)
        }
        val progressBar = helper?.getView<ProgressBar>(R.id.progress)
        // Progress is the raw minute count, so it is measured against the bar's own max rather
        // than a percentage computed here.
        progressBar?.progress = minute
        // A null bar, a drawable that is not a LayerDrawable, or one with fewer than two layers
        // throws here. The catch keeps the text and progress already set and only skips the
        // tinting.
        try {
            // Layer 0 is the background track, layer 1 the progress fill
            val bgProgressDrawable =
                (progressBar?.progressDrawable as LayerDrawable).getDrawable(0)
            // SRC mode paints the flat color in place of the layer's own pixels.
            bgProgressDrawable.colorFilter = PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC)

            val progressDrawable = (progressBar?.progressDrawable as LayerDrawable).getDrawable(1)
            progressDrawable.colorFilter =
                PorterDuffColorFilter(progressColor, PorterDuff.Mode.SRC)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gives the track color for types 1 to 6; any other type gets transparent, the same as
     * getProgressColor.
     */
    private fun getProgressBg(type: Int): Int {
        return when (type) {
            1 -> mContext.resources.getColor(R.color.heart_sport_item_progressbar_type1)
            2 -> mContext.resources.getColor(R.color.heart_sport_item_progressbar_type2)
            3 -> mContext.resources.getColor(R.color.heart_sport_item_progressbar_type3)
            4 -> mContext.resources.getColor(R.color.heart_sport_item_progressbar_type4)
            5 -> mContext.resources.getColor(R.color.heart_sport_item_progressbar_type5)
            6 -> mContext.resources.getColor(R.color.heart_sport_item_progressbar_type6)
            else -> mContext.resources.getColor(R.color.transparent)
        }
    }

    private fun getProgressColor(type: Int): Int {
        return when (type) {
            1 -> mContext.resources.getColor(R.color.heart_sport_item_type1)
            2 -> mContext.resources.getColor(R.color.heart_sport_item_type2)
            3 -> mContext.resources.getColor(R.color.heart_sport_item_type3)
            4 -> mContext.resources.getColor(R.color.heart_sport_item_type4)
            5 -> mContext.resources.getColor(R.color.heart_sport_item_type5)
            6 -> mContext.resources.getColor(R.color.heart_sport_item_type6)
            else -> mContext.resources.getColor(R.color.transparent)
        }
    }


    fun showData(data: HeartShowData) {
        // A zero session count makes every row show a dash for minutes, while the titles and
        // ranges still appear.
        isNoData = data.sportTimes == 0
        val map = data.sportHeartMap
        val list = mutableListOf<HeartShowData.SportHeart>()
        // Reading keys 1 to 6 in order fixes the row order; missing types are skipped.
        for (i in 1..6) {
            val sportHeart = map[i]
            if (sportHeart != null) list.add(sportHeart)
        }
        // If no types are found, the adapter keeps whatever rows it already had.
        if (list.size != 0)
            setNewData(list)
    }

}
