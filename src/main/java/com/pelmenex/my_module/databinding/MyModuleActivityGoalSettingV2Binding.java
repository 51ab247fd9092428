/*
 * Holds typed references to a goal-setting screen's views under a NestedScrollView root: one
 * animation view, three seek bars and twelve text views. Both inflate overloads inflate the layout
 * and pass the tree to bind. bind looks up all sixteen views in a fixed order and builds the
 * instance only after every one is found, so no field is null once an instance exists. The fields
 * are final and there are no setters, so a binding always points at the same views for its whole
 * life.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.lib_common.views.seekbar.MySeekBarV2;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.widget.LoginAnimationView;

public final class MyModuleActivityGoalSettingV2Binding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; every public field is a view found by
   * searching from this root.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LoginAnimationView lottieSave;

  @NonNull
  public final MySeekBarV2 sbCalorie;

  @NonNull
  public final MySeekBarV2 sbSport;

  @NonNull
  public final MySeekBarV2 sbWeight;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCalorieTip;

  @NonNull
  public final TextView tvCalorieUnit;

  @NonNull
  public final TextView tvCalorieValue;

  @NonNull
  public final TextView tvGoalSetting;

  @NonNull
  public final TextView tvSport;

  @NonNull
  public final TextView tvStepUnit;

  @NonNull
  public final TextView tvStepValue;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightTip;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final TextView tvWeightValue;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Twelve parameters
   * share the TextView type, so swapping two arguments in bind's call would still compile and
   * silently mix up fields; keep the parameter order and the call in step.
   */
  private MyModuleActivityGoalSettingV2Binding(@NonNull NestedScrollView rootView,
      @NonNull LoginAnimationView lottieSave, @NonNull MySeekBarV2 sbCalorie,
      @NonNull MySeekBarV2 sbSport, @NonNull MySeekBarV2 sbWeight, @NonNull TextView tvCalorie,
      @NonNull TextView tvCalorieTip, @NonNull TextView tvCalorieUnit,
      @NonNull TextView tvCalorieValue, @NonNull TextView tvGoalSetting, @NonNull TextView tvSport,
      @NonNull TextView tvStepUnit, @NonNull TextView tvStepValue, @NonNull TextView tvWeight,
      @NonNull TextView tvWeightTip, @NonNull TextView tvWeightUnit,
      @NonNull TextView tvWeightValue) {
    this.rootView = rootView;
    this.lottieSave = lottieSave;
    this.sbCalorie = sbCalorie;
    this.sbSport = sbSport;
    this.sbWeight = sbWeight;
    this.tvCalorie = tvCalorie;
    this.tvCalorieTip = tvCalorieTip;
    this.tvCalorieUnit = tvCalorieUnit;
    this.tvCalorieValue = tvCalorieValue;
    this.tvGoalSetting = tvGoalSetting;
    this.tvSport = tvSport;
    this.tvStepUnit = tvStepUnit;
    this.tvStepValue = tvStepValue;
    this.tvWeight = tvWeight;
    this.tvWeightTip = tvWeightTip;
    this.tvWeightUnit = tvWeightUnit;
    this.tvWeightValue = tvWeightValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleActivityGoalSettingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams; the caller must
    // attach the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivityGoalSettingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. The manual
    // addView then attaches the root, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.my_module_activity_goal_setting_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivityGoalSettingV2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Lookups run in the same order as the fields. When several views are missing, the one checked
    // earliest decides the message: without both sb_sport and tv_weight, sb_sport is reported.
    missingId: {
      id = R.id.lottie_save;
      // findViewById searches rootView and all its descendants, so a view counts as found however
      // deeply it is nested.
      LoginAnimationView lottieSave = rootView.findViewById(id);
      if (lottieSave == null) {
        break missingId;
      }

      id = R.id.sb_calorie;
      MySeekBarV2 sbCalorie = rootView.findViewById(id);
      if (sbCalorie == null) {
        break missingId;
      }

      id = R.id.sb_sport;
      MySeekBarV2 sbSport = rootView.findViewById(id);
      if (sbSport == null) {
        break missingId;
      }

      id = R.id.sb_weight;
      MySeekBarV2 sbWeight = rootView.findViewById(id);
      if (sbWeight == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      TextView tvCalorie = rootView.findViewById(id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tv_calorie_tip;
      TextView tvCalorieTip = rootView.findViewById(id);
      if (tvCalorieTip == null) {
        break missingId;
      }

      id = R.id.tv_calorie_unit;
      TextView tvCalorieUnit = rootView.findViewById(id);
      if (tvCalorieUnit == null) {
        break missingId;
      }

      id = R.id.tv_calorie_value;
      TextView tvCalorieValue = rootView.findViewById(id);
      if (tvCalorieValue == null) {
        break missingId;
      }

      id = R.id.tv_goal_setting;
      TextView tvGoalSetting = rootView.findViewById(id);
      if (tvGoalSetting == null) {
        break missingId;
      }

      id = R.id.tv_sport;
      TextView tvSport = rootView.findViewById(id);
      if (tvSport == null) {
        break missingId;
      }

      id = R.id.tv_step_unit;
      TextView tvStepUnit = rootView.findViewById(id);
      if (tvStepUnit == null) {
        break missingId;
      }

      id = R.id.tv_step_value;
      TextView tvStepValue = rootView.findViewById(id);
      if (tvStepValue == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_tip;
      TextView tvWeightTip = rootView.findViewById(id);
      if (tvWeightTip == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = rootView.findViewById(id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_weight_value;
      TextView tvWeightValue = rootView.findViewById(id);
      if (tvWeightValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other type throws
      // ClassCastException, even when every child view was found.
      return new MyModuleActivityGoalSettingV2Binding((NestedScrollView) rootView, lottieSave,
          sbCalorie, sbSport, sbWeight, tvCalorie, tvCalorieTip, tvCalorieUnit, tvCalorieValue,
          tvGoalSetting, tvSport, tvStepUnit, tvStepValue, tvWeight, tvWeightTip, tvWeightUnit,
          tvWeightValue);
    }
    // getResourceName returns the full "package:type/entry" form, so the message shows the package
    // and the entry name, e.g. ending in id/tv_weight_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
