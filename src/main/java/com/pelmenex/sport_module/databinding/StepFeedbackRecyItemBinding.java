/*
 * Holds typed references to the views of the step_feedback_recy_item layout: a ConstraintLayout
 * root with three TextViews and two ImageViews. inflate loads the layout and hands the root to
 * bind, which finds each view by id and returns a binding only when all five exist, otherwise
 * throwing a NullPointerException that names the first missing id.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;

/**
 * 步数反馈选择器item
 */
public final class StepFeedbackRecyItemBinding implements ViewBinding {
    /**
     * Root of the item layout, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView sensitivityNumber;

    @NonNull
    public final ImageView sensitivityOldImg;

    @NonNull
    public final TextView sensitivityOldTxt;

    @NonNull
    public final ImageView sensitivityResultImg;

    @NonNull
    public final TextView sensitivityResultTxt;

    /**
     * Only bind calls this, so every field it assigns is known to be non-null.
     */
    private StepFeedbackRecyItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView sensitivityNumber, @NonNull ImageView sensitivityOldImg,
            @NonNull TextView sensitivityOldTxt, @NonNull ImageView sensitivityResultImg,
            @NonNull TextView sensitivityResultTxt) {
        this.rootView = rootView;
        this.sensitivityNumber = sensitivityNumber;
        this.sensitivityOldImg = sensitivityOldImg;
        this.sensitivityOldTxt = sensitivityOldTxt;
        this.sensitivityResultImg = sensitivityResultImg;
        this.sensitivityResultTxt = sensitivityResultTxt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StepFeedbackRecyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root is neither attached nor given layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StepFeedbackRecyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so bind always receives the layout root; a separate
        // addView handles attaching and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.step_feedback_recy_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StepFeedbackRecyItemBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be named in the error.
        int id;
        missingId: {
            // Lookups stop at the first null; if sensitivity_old_txt is missing, id holds
            // R.id.sensitivity_old_txt at the break and the two result views are not checked.
            id = R.id.sensitivity_number;
            TextView sensitivityNumber = rootView.findViewById(id);
            if (sensitivityNumber == null) {
                break missingId;
            }

            id = R.id.sensitivity_old_img;
            ImageView sensitivityOldImg = rootView.findViewById(id);
            if (sensitivityOldImg == null) {
                break missingId;
            }

            id = R.id.sensitivity_old_txt;
            TextView sensitivityOldTxt = rootView.findViewById(id);
            if (sensitivityOldTxt == null) {
                break missingId;
            }

            id = R.id.sensitivity_result_img;
            ImageView sensitivityResultImg = rootView.findViewById(id);
            if (sensitivityResultImg == null) {
                break missingId;
            }

            id = R.id.sensitivity_result_txt;
            TextView sensitivityResultTxt = rootView.findViewById(id);
            if (sensitivityResultTxt == null) {
                break missingId;
            }

            // All five views were found; the cast still requires the root to be a
            // ConstraintLayout.
            return new StepFeedbackRecyItemBinding((ConstraintLayout) rootView, sensitivityNumber,
                    sensitivityOldImg, sensitivityOldTxt, sensitivityResultImg,
                    sensitivityResultTxt);
        }
        // The numeric id is turned into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
