/*
 * Binds the views of the sport_module_active_blood_list layout to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind, which is the only way
 * to get an instance. bind finds each required child by id in a fixed order, casts the root, and
 * passes everything to the private constructor. A missing child stops binding with an exception
 * that names its id, and a root that is not a ConstraintLayout fails at the cast, so a returned
 * binding always holds every view.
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

public final class SportModuleActiveBloodListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawCircle sportModuleBplistView;

  @NonNull
  public final ConstraintLayout sportModuleLinearlayout;

  @NonNull
  public final TextView tvBloodGrade;

  @NonNull
  public final TextView tvBloodNum;

  @NonNull
  public final TextView tvBloodTime;

  @NonNull
  public final TextView tvBloodUnit;

  @NonNull
  public final View viewDivider;

  /**
   * Private so every instance goes through bind, which has already checked each argument against
   * null.
   */
  private SportModuleActiveBloodListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawCircle sportModuleBplistView,
      @NonNull ConstraintLayout sportModuleLinearlayout, @NonNull TextView tvBloodGrade,
      @NonNull TextView tvBloodNum, @NonNull TextView tvBloodTime, @NonNull TextView tvBloodUnit,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.sportModuleBplistView = sportModuleBplistView;
    this.sportModuleLinearlayout = sportModuleLinearlayout;
    this.tvBloodGrade = tvBloodGrade;
    this.tvBloodNum = tvBloodNum;
    this.tvBloodTime = tvBloodTime;
    this.tvBloodUnit = tvBloodUnit;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActiveBloodListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActiveBloodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply the root's layout params while the add is left to the
    // next step; when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.sport_module_active_blood_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActiveBloodListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sport_module_bplist_view;
      // findViewById searches rootView and its descendants; a view of another class under this id
      // throws ClassCastException at the assignment instead of being reported as missing.
      DrawCircle sportModuleBplistView = rootView.findViewById(id);
      if (sportModuleBplistView == null) {
        break missingId;
      }

      id = R.id.sport_module_linearlayout;
      ConstraintLayout sportModuleLinearlayout = rootView.findViewById(id);
      if (sportModuleLinearlayout == null) {
        break missingId;
      }

      id = R.id.tv_blood_grade;
      TextView tvBloodGrade = rootView.findViewById(id);
      if (tvBloodGrade == null) {
        break missingId;
      }

      id = R.id.tv_blood_num;
      TextView tvBloodNum = rootView.findViewById(id);
      if (tvBloodNum == null) {
        break missingId;
      }

      id = R.id.tv_blood_time;
      TextView tvBloodTime = rootView.findViewById(id);
      if (tvBloodTime == null) {
        break missingId;
      }

      id = R.id.tv_blood_unit;
      TextView tvBloodUnit = rootView.findViewById(id);
      if (tvBloodUnit == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new SportModuleActiveBloodListBinding((ConstraintLayout) rootView,
          sportModuleBplistView, sportModuleLinearlayout, tvBloodGrade, tvBloodNum, tvBloodTime,
          tvBloodUnit, viewDivider);
    }
    // id still holds the lookup that failed; for example, if tv_blood_grade is absent, the message
    // ends with ":id/tv_blood_grade".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
