/*
 * Holds typed references to the eight views of the step_feedback_picker_dialog layout, whose root
 * is a LinearLayout: two Buttons, two TextViews, a RecyclerView, two FlowRadioGroups from
 * lib_common and an inner LinearLayout. inflate loads the layout and passes the root to bind,
 * which looks each view up by id and builds the binding only when all eight are present. If any is
 * absent, bind throws a NullPointerException carrying the resource name of the first one missing,
 * and no partial binding is returned.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.lib_common.views.FlowRadioGroup;
import com.pelmenex.sport_module.R;

public final class StepFeedbackPickerDialogBinding implements ViewBinding {
    /**
     * Root of the layout, exposed through getRoot; the other fields are views inside it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final Button okBtn;

    @NonNull
    public final TextView pickerTitleTv;

    @NonNull
    public final RecyclerView stepFeedbackRecycler;

    @NonNull
    public final TextView stepFeedbackSensitive;

    @NonNull
    public final FlowRadioGroup stepFromFlowGroup;

    @NonNull
    public final FlowRadioGroup stepScenesFlowGroup;

    @NonNull
    public final LinearLayout stepSelectLayout;

    /**
     * Private constructor; only bind creates instances, after checking every argument for null.
     */
    private StepFeedbackPickerDialogBinding(@NonNull LinearLayout rootView,
            @NonNull Button cancelBtn, @NonNull Button okBtn, @NonNull TextView pickerTitleTv,
            @NonNull RecyclerView stepFeedbackRecycler, @NonNull TextView stepFeedbackSensitive,
            @NonNull FlowRadioGroup stepFromFlowGroup, @NonNull FlowRadioGroup stepScenesFlowGroup,
            @NonNull LinearLayout stepSelectLayout) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.okBtn = okBtn;
        this.pickerTitleTv = pickerTitleTv;
        this.stepFeedbackRecycler = stepFeedbackRecycler;
        this.stepFeedbackSensitive = stepFeedbackSensitive;
        this.stepFromFlowGroup = stepFromFlowGroup;
        this.stepScenesFlowGroup = stepScenesFlowGroup;
        this.stepSelectLayout = stepSelectLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StepFeedbackPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the root without parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StepFeedbackPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's own attach flag is always false, so it returns the LinearLayout root
        // rather than the parent; when attachToParent is true the root is added by hand, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.step_feedback_picker_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StepFeedbackPickerDialogBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be named in the error.
        int id;
        missingId: {
            // Checks run from cancel_btn to step_select_layout; the first null stops the rest, so
            // only the earliest missing view is reported.
            id = R.id.cancel_btn;
            Button cancelBtn = rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            Button okBtn = rootView.findViewById(id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.picker_title_tv;
            TextView pickerTitleTv = rootView.findViewById(id);
            if (pickerTitleTv == null) {
                break missingId;
            }

            // Example: if step_feedback_recycler is absent, id equals R.id.step_feedback_recycler
            // at this break, and the later FlowRadioGroup lookups never run.
            id = R.id.step_feedback_recycler;
            RecyclerView stepFeedbackRecycler = rootView.findViewById(id);
            if (stepFeedbackRecycler == null) {
                break missingId;
            }

            id = R.id.step_feedback_sensitive;
            TextView stepFeedbackSensitive = rootView.findViewById(id);
            if (stepFeedbackSensitive == null) {
                break missingId;
            }

            id = R.id.step_from_flow_group;
            FlowRadioGroup stepFromFlowGroup = rootView.findViewById(id);
            if (stepFromFlowGroup == null) {
                break missingId;
            }

            id = R.id.step_scenes_flow_group;
            FlowRadioGroup stepScenesFlowGroup = rootView.findViewById(id);
            if (stepScenesFlowGroup == null) {
                break missingId;
            }

            id = R.id.step_select_layout;
            LinearLayout stepSelectLayout = rootView.findViewById(id);
            if (stepSelectLayout == null) {
                break missingId;
            }

            // The cast assumes the root view is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new StepFeedbackPickerDialogBinding((LinearLayout) rootView, cancelBtn, okBtn,
                    pickerTitleTv, stepFeedbackRecycler, stepFeedbackSensitive, stepFromFlowGroup,
                    stepScenesFlowGroup, stepSelectLayout);
        }
        // getResourceName gives the full name of the id, so the message identifies the view by
        // name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
