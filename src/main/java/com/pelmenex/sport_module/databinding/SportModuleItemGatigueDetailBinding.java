/*
 * Holds references to the circle_point, tv_time, tv_value and view_line views of one
 * sport_module_item_gatigue_detail tree. Both inflate overloads lead into bind, which checks the
 * four ids in that order. It throws a NullPointerException naming the first absent one, or
 * otherwise casts the root to ConstraintLayout and builds the binding.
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

import com.pelmenex.lib_common.views.fatigueview3.DrawCircle;
import com.pelmenex.sport_module.R;

public final class SportModuleItemGatigueDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawCircle circlePoint;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  /**
   * Typed as plain View, so any widget class under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private SportModuleItemGatigueDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawCircle circlePoint, @NonNull TextView tvTime, @NonNull TextView tvValue,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.circlePoint = circlePoint;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleItemGatigueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleItemGatigueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached here. addView below attaches only
    // on request, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.sport_module_item_gatigue_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleItemGatigueDetailBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so when tv_time is absent the break leaves id at
    // R.id.tv_time and tv_value and view_line are never searched.
    missingId: {
      id = R.id.circle_point;
      DrawCircle circlePoint = rootView.findViewById(id);
      if (circlePoint == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown even when all four views were found.
      return new SportModuleItemGatigueDetailBinding((ConstraintLayout) rootView, circlePoint,
          tvTime, tvValue, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
