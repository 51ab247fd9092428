/*
 * Holds typed references to the views of the sport_module_view_hour_dialog layout. Either inflate
 * overload loads the layout and passes its root to bind, which looks up two TextViews, an inner
 * ConstraintLayout and two WheelViews by id. A binding is built only when all five are found;
 * otherwise bind throws a NullPointerException naming the first missing id.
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
 * 小时选择
 */
public final class SportModuleViewHourDialogBinding implements ViewBinding {
    /**
     * Top view of the layout, read only through getRoot.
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
    public final WheelView wheelViewMonth;

    @NonNull
    public final WheelView wheelViewYear;

    /**
     * Private, so every instance comes from bind, which has already checked each view for null.
     */
    private SportModuleViewHourDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dialogCancelView, @NonNull TextView dialogOkView,
            @NonNull ConstraintLayout timeDialogConsLayout,
            @NonNull WheelView wheelViewMonth, @NonNull WheelView wheelViewYear) {
        this.rootView = rootView;
        this.dialogCancelView = dialogCancelView;
        this.dialogOkView = dialogOkView;
        this.timeDialogConsLayout = timeDialogConsLayout;
        this.wheelViewMonth = wheelViewMonth;
        this.wheelViewYear = wheelViewYear;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SportModuleViewHourDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater creates no layout parameters for the root from its XML
        // layout attributes until the view is added somewhere later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportModuleViewHourDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it always returns the layout root rather than
        // the parent; the parent only supplies layout parameters. A true attachToParent needs a
        // non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.sport_module_view_hour_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportModuleViewHourDialogBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be named in the error.
        int id;
        missingId: {
            // If dialogOkView is absent, id still holds R.id.dialogOkView when the break leaves
            // the block, so that name is the one reported.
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

            // The cast requires the layout's root itself to be a ConstraintLayout.
            return new SportModuleViewHourDialogBinding((ConstraintLayout) rootView,
                    dialogCancelView, dialogOkView, timeDialogConsLayout, wheelViewMonth,
                    wheelViewYear);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
