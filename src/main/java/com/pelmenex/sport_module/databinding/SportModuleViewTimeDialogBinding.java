/*
 * Holds typed references to the views of the sport_module_view_time_dialog layout: two TextViews,
 * an inner ConstraintLayout and three WheelViews, wheelViewDay, wheelViewMonth and wheelViewYear.
 * inflate loads the layout and calls bind on its root. bind finds the six views by id in a fixed
 * order and constructs the binding only if none is null, throwing a NullPointerException that
 * names the first missing id.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.pickerview.lib.WheelView;
import com.pelmenex.sport_module.R;

/**
 *
 * 时间选择
 */
public final class SportModuleViewTimeDialogBinding implements ViewBinding {
    /**
     * Top view of the layout; callers reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dialogCancelView;

    @NonNull
    public final TextView dialogOkView;

    @NonNull
    public final ConstraintLayout timeDialogConsLayout;

    @NonNull
    public final WheelView wheelViewDay;

    @NonNull
    public final WheelView wheelViewMonth;

    @NonNull
    public final WheelView wheelViewYear;

    private SportModuleViewTimeDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dialogCancelView, @NonNull TextView dialogOkView,
            @NonNull ConstraintLayout timeDialogConsLayout, @NonNull WheelView wheelViewDay,
            @NonNull WheelView wheelViewMonth, @NonNull WheelView wheelViewYear) {
        this.rootView = rootView;
        this.dialogCancelView = dialogCancelView;
        this.dialogOkView = dialogOkView;
        this.timeDialogConsLayout = timeDialogConsLayout;
        this.wheelViewDay = wheelViewDay;
        this.wheelViewMonth = wheelViewMonth;
        this.wheelViewYear = wheelViewYear;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SportModuleViewTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent; the root then gets no layout parameters from a
        // parent and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportModuleViewTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so the returned view is always the layout
        // root that bind needs; attaching, when asked, is done by addView below and requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.sport_module_view_time_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportModuleViewTimeDialogBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.dialogCancelView;
            TextView dialogCancelView = rootView.findViewById(id);
            if (dialogCancelView == null) {
                break missingId;
            }

            id = R.id.dialogOkView;
            TextView dialogOkView = rootView.findViewById(id);
            if (dialogOkView == null) {
                break missingId;
            }

            id = R.id.timeDialogConsLayout;
            ConstraintLayout timeDialogConsLayout = rootView.findViewById(id);
            if (timeDialogConsLayout == null) {
                break missingId;
            }

            // Lookup order decides what is reported: if both wheelViewDay and wheelViewYear are
            // missing, the break happens here with id set to R.id.wheel_view_day, and the year
            // wheel is never checked.
            id = R.id.wheel_view_day;
            WheelView wheelViewDay = rootView.findViewById(id);
            if (wheelViewDay == null) {
                break missingId;
            }

            id = R.id.wheel_view_month;
            WheelView wheelViewMonth = rootView.findViewById(id);
            if (wheelViewMonth == null) {
                break missingId;
            }

            id = R.id.wheel_view_year;
            WheelView wheelViewYear = rootView.findViewById(id);
            if (wheelViewYear == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; a root that is not a ConstraintLayout
            // fails here with ClassCastException instead of the missing-view error.
            return new SportModuleViewTimeDialogBinding((ConstraintLayout) rootView,
                    dialogCancelView, dialogOkView, timeDialogConsLayout, wheelViewDay,
                    wheelViewMonth, wheelViewYear);
        }
        // Converts the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
