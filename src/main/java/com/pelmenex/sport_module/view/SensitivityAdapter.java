/*
 * Binds each SensitivityReData to a step_feedback_recy_item row through BaseQuickAdapter, which
 * calls convert for each bound item.
 */
package com.pelmenex.sport_module.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmenex.sport_module.R;

import java.util.List;

/**
 * The row of sensitivity levels: each cell shows its number, marked as the current level and/or
 * the suggested one.
 */
public class SensitivityAdapter extends BaseQuickAdapter<SensitivityReData, BaseViewHolder> {

    public SensitivityAdapter(List<SensitivityReData> data) {
        super(R.layout.step_feedback_recy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SensitivityReData item) {
        helper.setText(R.id.sensitivity_number, String.valueOf(item.getNumberType()));
        // getShowTextType works as two flags: 1 marks the current level, 2 the suggested one, 3
        // both, and any other value neither.
        boolean current = item.getShowTextType() == 1 || item.getShowTextType() == 3;
        boolean suggested = item.getShowTextType() == 2 || item.getShowTextType() == 3;
        // Both labels are set on every bind and only their visibility changes, so a recycled row
        // never keeps the marks of its previous item.
        helper.setText(R.id.sensitivity_old_txt, mContext.getString(R.string.step_feedback_current));
        helper.setText(R.id.sensitivity_result_txt, mContext.getString(R.string.step_feedback_suggested));
        helper.getView(R.id.sensitivity_old_img).setVisibility(current ? View.VISIBLE : View.GONE);
        helper.getView(R.id.sensitivity_old_txt).setVisibility(current ? View.VISIBLE : View.GONE);
        helper.getView(R.id.sensitivity_result_img).setVisibility(suggested ? View.VISIBLE : View.GONE);
        helper.getView(R.id.sensitivity_result_txt).setVisibility(suggested ? View.VISIBLE : View.GONE);
    }
}
