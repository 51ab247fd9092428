/*
 * Binds each Int to a list row that shows the number next to a row of views, and gives the first
 * and last rows padding and hidden views so the ends differ from the middle. convert first resets
 * a row to the middle look and then applies the first-row and last-row changes by layout position,
 * so a one-item list gets both.
 */
package com.pelmenex.lib_common.views.seekbar

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.lib_common.R

class MySeekBarV2Adapter :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.lib_common_adapter_my_seekbar2_item) {
    override fun convert(helper: BaseViewHolder?, item: Int?) {
        helper?.getView<TextView>(R.id.tv_value)?.text = "$item"
        // A recycled holder may have been the first or last item, so the middle look comes back
        // first: every tick shown, no padding and view6's 4dp start margin.
        helper?.apply {
            for (id in intArrayOf(R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.view5,
                    R.id.view7, R.id.view8, R.id.view9, R.id.view10)) {
                getView<View>(id).visibility = View.VISIBLE
            }
            getView<View>(R.id.cl_root).setPadding(0, 0, 0, 0)
            val view = getView<View>(R.id.view6)
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.marginStart = ConvertUtils.dp2px(4F)
            view.layoutParams = params
        }
        // Header padding is half the app screen width less 28dp, so a 1080 px screen at density 3
        // gives 540 − 84 = 456 px, moving the first row's content toward the centre.
        if (helper?.layoutPosition == 0) {
            headerInvisible(helper)
        }
        // itemCount counts every adapter item, so this matches the last row only.
        if (helper?.layoutPosition == itemCount - 1) {
            footerInvisible(helper)
        }
    }

    /**
     * Hides view1 to view5 and drops view6's start margin to 0, on top of the left padding.
     */
    private fun headerInvisible(helper: BaseViewHolder) {
        helper.getView<View>(R.id.view1).visibility = View.INVISIBLE
        helper.getView<View>(R.id.view2).visibility = View.INVISIBLE
        helper.getView<View>(R.id.view3).visibility = View.INVISIBLE
        helper.getView<View>(R.id.view4).visibility = View.INVISIBLE
        helper.getView<View>(R.id.view5).visibility = View.INVISIBLE
        helper.getView<View>(R.id.cl_root)
            .setPadding(ScreenUtils.getAppScreenWidth() / 2 - ConvertUtils.dp2px(28F), 0, 0, 0)
        val view = helper.getView<View>(R.id.view6)
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.marginStart = 0
        view.layoutParams = params
    }

    /**
     * Mirrors headerInvisible on the right with the same padding size, but leaves view6's margin
     * as convert set it.
     */
    private fun footerInvisible(helper: BaseViewHolder) {
        helper.getView<View>(R.id.view7).visibility = View.INVISIBLE
        helper.getView<View>(R.id.view8).visibility = View.INVISIBLE
        helper.getView<View>(R.id.view9).visibility = View.INVISIBLE
        helper.getView<View>(R.id.view10).visibility = View.INVISIBLE
        helper.getView<View>(R.id.cl_root)
            .setPadding(0, 0, ScreenUtils.getAppScreenWidth() / 2 - ConvertUtils.dp2px(28F), 0)
    }
}
