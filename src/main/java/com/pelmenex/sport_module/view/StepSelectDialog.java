/*
 * Shows a bottom dialog where the user corrects a step count with one digit wheel per place, picks
 * one origin and one scene from two flowing radio groups, and previews a sensitivity level. The
 * constructor stores the original count, the option lists and the current level, and initView
 * builds the wheels, the buttons and a row of five level items from them. Each wheel move calls
 * onSelected, which reads the wheels back through getSelectStepNum and re-marks the level items.
 * OK then passes the number and both chosen texts to the confirm listener.
 */
package com.pelmenex.sport_module.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.lib_common.DensityUtil;
import com.pelmenex.lib_common.dialog.NewAbsCustomDialog;
import com.pelmenex.lib_common.toast.ToastUtils;
import com.pelmenex.lib_common.views.FlowRadioGroup;
import com.pelmenex.lib_common.views.weightview.StepSelectView;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.util.SportUtil;

import java.util.ArrayList;
import java.util.List;

public class StepSelectDialog extends NewAbsCustomDialog implements View.OnClickListener, StepSelectView.OnSelectViewListener {

    private Button okBtn;
    private Button cancelBtn;
    /**
     * One-based level matched against the item numbers 1 to 5 in the sensitivity row; stays 2
     * unless the five-argument constructor sets it.
     */
    private int nowStepLevel = 2;
    private LinearLayout stepSelectLayout;
    private FlowRadioGroup flowRadioGroup;
    private FlowRadioGroup scenesFlowRadioGroup;
    /**
     * Step count the wheels start from and the base of the rate computed in onSelected.
     */
    private int fromStep;
    private List<String> fromObject;
    private List<String> fromScenes;
    private RecyclerView recyclerView;
    private SensitivityAdapter sensitivityAdapter;
    private TextView titleTv;
    private String birthday;

    public StepSelectDialog(Context context) {
        super(context);
    }

    /**
     * The sensitivity argument is zero-based and stored plus one, so 0 becomes level 1.
     */
    public StepSelectDialog(Context context, int step, List<String> fromObject, List<String> fromScenes, int sensitivity) {
        super(context);
        this.fromStep = step;
        this.fromObject = fromObject;
        this.fromScenes = fromScenes;
        this.nowStepLevel = sensitivity + 1;
    }

    public StepSelectDialog(Context context, String birthday) {
        super(context);
        this.birthday = birthday;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        okBtn = findViewById(R.id.ok_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        stepSelectLayout = findViewById(R.id.step_select_layout);
        flowRadioGroup = findViewById(R.id.step_from_flow_group);
        scenesFlowRadioGroup = findViewById(R.id.step_scenes_flow_group);
        titleTv = findViewById(R.id.picker_title_tv);
        List<String> itemString = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            itemString.add(String.valueOf(i));
        }
        // One wheel more than the digits of fromStep, and never fewer than three: 1234 gives 5
        // wheels, and 5 gives 3.
        int stepNumStringLength = Math.max(String.valueOf(fromStep).length() + 1, 3);
        // The screen width less 60dp is shared equally among the wheels.
        int viewWidth = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 60)) / stepNumStringLength;
        for (int i = 0; i < stepNumStringLength; i++) {
            StepSelectView stepSelectView = new StepSelectView(getContext());
            stepSelectLayout.addView(stepSelectView);
            stepSelectView.setOnSelectViewListener(this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stepSelectView.getLayoutParams();
            layoutParams.width = viewWidth;
            stepSelectView.setLayoutParams(layoutParams);
            stepSelectView.setItems(itemString);
            // Shows the digit for this place, leading zeros included: for 1234 with 5 wheels, i =
            // 1 divides by 10^3 to get 1, and i = 0 gets 0.
            stepSelectView.setSeletion((fromStep / (int) Math.pow(10, stepNumStringLength - i - 1)) % 10);
        }
        int maxWidth = DensityUtil.dip2px(getContext(), 220);
        int minWidth = DensityUtil.dip2px(getContext(), 70);
        int minHeight = DensityUtil.dip2px(getContext(), 37);
        int padding = DensityUtil.dip2px(getContext(), 7);
        // Both loops build the same styled button and differ only in the source list and the
        // target group.
        for (int i = 0; i < fromObject.size(); i++) {
            RadioButton rbt = new RadioButton(getContext());
            // Removes the radio indicator, so a button shows only its text and its selector
            // background.
            rbt.setButtonDrawable(null);
            rbt.setText(fromObject.get(i));
            rbt.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.sport_module_radio_selector));
            rbt.setBackgroundResource(R.drawable.step_radio_button_bg);
            rbt.setMaxWidth(maxWidth);
            rbt.setGravity(Gravity.CENTER);
            rbt.setMinHeight(minHeight);
            rbt.setMinWidth(minWidth);
            rbt.setPadding(padding + 8, 0, padding + 8, 0);
            flowRadioGroup.addView(rbt);
            // Copies the params that addView gave the button, then adds right and bottom gaps that
            // space the buttons in the flow.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(rbt.getLayoutParams());
            layoutParams.setMargins(0, 0, padding, padding);
            rbt.setLayoutParams(layoutParams);
        }
        for (int i = 0; i < fromScenes.size(); i++) {
            RadioButton rbt = new RadioButton(getContext());
            rbt.setButtonDrawable(null);
            rbt.setText(fromScenes.get(i));
            rbt.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.sport_module_radio_selector));
            rbt.setBackgroundResource(R.drawable.step_radio_button_bg);
            rbt.setMaxWidth(maxWidth);
            rbt.setMinHeight(minHeight);
            rbt.setGravity(Gravity.CENTER);
            rbt.setMinWidth(minWidth);
            rbt.setPadding(padding + 8, 0, padding + 8, 0);
            scenesFlowRadioGroup.addView(rbt);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(rbt.getLayoutParams());
            layoutParams.setMargins(0, 0, padding, padding);
            rbt.setLayoutParams(layoutParams);
        }
        // The listener only logs the checked id; the choice is read when OK is pressed.
        scenesFlowRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AwLog.i("StepFeedbackLog", "选中的控件：" + checkedId);
            }
        });
        initRecycleView();
    }

    //初始化敏感反馈
    private void initRecycleView() {
        List<SensitivityReData> sensitivityReDataList = new ArrayList<>();
        // One item per level 1 to 5, and only the current level starts with text type 1.
        for (int i = 1; i <= 5; i++) {
            SensitivityReData sensitivityReData = new SensitivityReData(i);
            if (nowStepLevel == i) {
                sensitivityReData.setShowTextType(1);
            }
            sensitivityReDataList.add(sensitivityReData);
        }
        sensitivityAdapter = new SensitivityAdapter(sensitivityReDataList);
        recyclerView = findViewById(R.id.step_feedback_recycler);
        // Five columns put all five levels in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(sensitivityAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public int getWindowAnimationsResId() {
        return R.style.BottomDialogAnim;
    }

    @Override
    public boolean getCancelable() {
        return true;
    }

    @Override
    public boolean getCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.step_feedback_picker_dialog;
    }

    @Override
    public int getBackgroundDrawableResourceId() {
        return super.getBackgroundDrawableResourceId();
    }

    /**
     * Gets the number read from the wheels and the texts of the chosen origin and scene buttons.
     */
    public interface OnConfirmListener {
        void OnConfirm(int stepNum, String from, String scene);
    }

    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ok_btn) {
            if (onConfirmListener != null) {
                // getCheckedRadioButtonId gives -1 when nothing is checked, and the lookup then
                // gives null, which the next check catches.
                RadioButton scenesRadioBtn = findViewById(scenesFlowRadioGroup.getCheckedRadioButtonId());
                RadioButton fromRadioBtn = findViewById(flowRadioGroup.getCheckedRadioButtonId());
                // Both groups need a choice; otherwise a toast is shown and the dialog stays open.
                if ((null == fromRadioBtn) || (null == scenesRadioBtn)) {
                    ToastUtils.showShortToast(getContext().getString(R.string.step_feedback_dialog_push_no_all));
                    return;
                }
                onConfirmListener.OnConfirm(getSelectStepNum(), fromRadioBtn.getText().toString(), scenesRadioBtn.getText().toString());
                AwLog.i("StepFeedbackLog", "选择的大小步数: " + getSelectStepNum() + " 场景: " + scenesRadioBtn.getText());
            }
            // Reached only when there is no listener or after it has been told, so with no
            // listener OK just closes.
            dismiss();
        } else if (id == R.id.cancel_btn) {
            dismiss();
        }
    }

    @Override
    public void onSelected(int index, String value) {
        AwLog.i("StepFeedbackLog", "有步数反馈滑动哦");
        int selectStepNum = getSelectStepNum();
        // Float division, so a selection of 0 gives Infinity, or NaN when fromStep is also 0, and
        // not an exception.
        float changeRate = (float) fromStep / (selectStepNum * 1.0f);
        // The helper gets the zero-based current level and its result is moved back to one-based
        // to match the item numbers.
        int sensitivityValue = SportUtil.INSTANCE.getStepFeedbackLevel(changeRate, nowStepLevel - 1) + 1;
        // Text type 2 marks the computed level, or 3 when that is also the current level; type 1
        // marks the current level when it differs, and all other items get 0.
        for (int i = 0; i < sensitivityAdapter.getData().size(); i++) {
            if (sensitivityAdapter.getData().get(i).getNumberType() == sensitivityValue) {
                sensitivityAdapter.getData().get(i).setShowTextType(2);
                if (sensitivityValue == nowStepLevel) {
                    sensitivityAdapter.getData().get(i).setShowTextType(3);
                }
            } else if (sensitivityAdapter.getData().get(i).getNumberType() == nowStepLevel) {
                sensitivityAdapter.getData().get(i).setShowTextType(1);
            } else {
                sensitivityAdapter.getData().get(i).setShowTextType(0);
            }
        }
        sensitivityAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the number from each wheel's selected index, weighted by its child position;
     * children that are not wheels add nothing and push the offset up.
     */
    public int getSelectStepNum() {
        int childCount = stepSelectLayout.getChildCount();
        int stepNum = 0;
        int offset = 0;
        for (int i = 0; i < childCount; i++) {
            if (stepSelectLayout.getChildAt(i) instanceof StepSelectView) {
                // A wheel at child position i gets the weight 10^(childCount - offset - i); with
                // six children of which only the first is not a wheel, the wheel at position 1
                // gets 10^(6 - 1 - 1) = 10^4.
                stepNum += (((StepSelectView) stepSelectLayout.getChildAt(i)).getSeletedIndex() * (int) Math.pow(10, childCount - offset - i));
            } else {
                offset += 1;
            }
        }
        return stepNum;
    }

    /**
     * titleTv is only assigned in initView, so call this after the dialog has built its views.
     */
    public void setTitleMsg(String msg) {
        titleTv.setText(msg);
    }
}
