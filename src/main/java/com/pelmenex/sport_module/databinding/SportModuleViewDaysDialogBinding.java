/*
 * Binds the day picker dialog layout: a ConstraintLayout root containing cancel and confirm text
 * views, an inner ConstraintLayout and a WheelView from the picker library. inflate loads the
 * layout and calls bind, which resolves the four children by id in order. The result is a holder
 * whose references stay fixed, or a NullPointerException naming the first id that could not be
 * found.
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

public final class SportModuleViewDaysDialogBinding implements ViewBinding {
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

  private SportModuleViewDaysDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCancelView, @NonNull TextView dialogOkView,
      @NonNull ConstraintLayout timeDialogConsLayout, @NonNull WheelView wheelViewDay) {
    this.rootView = rootView;
    this.dialogCancelView = dialogCancelView;
    this.dialogOkView = dialogOkView;
    this.timeDialogConsLayout = timeDialogConsLayout;
    this.wheelViewDay = wheelViewDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleViewDaysDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the dialog content is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleViewDaysDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the dialog layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.sport_module_view_days_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleViewDaysDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, confirm, inner layout, wheel; a break leaves id set to the first of
    // these that is absent.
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

      id = R.id.wheel_view_day;
      // The generic findViewById casts the result to WheelView, so a view of another type with
      // this id throws ClassCastException rather than being reported as missing.
      WheelView wheelViewDay = rootView.findViewById(id);
      if (wheelViewDay == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root must be a ConstraintLayout or the cast
      // throws.
      return new SportModuleViewDaysDialogBinding((ConstraintLayout) rootView, dialogCancelView,
          dialogOkView, timeDialogConsLayout, wheelViewDay);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
