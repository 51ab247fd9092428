/*
 * Holds references to the ten named views of one sport_module_item_sleep_time tree, from iv_tips
 * through tv_title. inflate creates the tree and hands it to bind. bind checks each id in
 * declaration order and either throws a NullPointerException with the resource name of the first
 * missing one, or casts the root to ConstraintLayout and builds the instance. Every field is final
 * and set once in the private constructor, so a binding cannot be repointed at a different tree.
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

public final class SportModuleItemSleepTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTips;

  /**
   * Declared as plain View, so the lookup accepts any widget type for sleep_time_line.
   */
  @NonNull
  public final View sleepTimeLine;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMinUnit;

  @NonNull
  public final TextView tvProposal;

  @NonNull
  public final TextView tvSleepPercentage;

  @NonNull
  public final TextView tvSleepResult;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the argument order in bind. Several parameters share the TextView
   * type, so a swap would still compile and wire fields to the wrong views.
   */
  private SportModuleItemSleepTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTips, @NonNull View sleepTimeLine, @NonNull TextView tvHour,
      @NonNull TextView tvHourUnit, @NonNull TextView tvMin, @NonNull TextView tvMinUnit,
      @NonNull TextView tvProposal, @NonNull TextView tvSleepPercentage,
      @NonNull TextView tvSleepResult, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTips = ivTips;
    this.sleepTimeLine = sleepTimeLine;
    this.tvHour = tvHour;
    this.tvHourUnit = tvHourUnit;
    this.tvMin = tvMin;
    this.tvMinUnit = tvMinUnit;
    this.tvProposal = tvProposal;
    this.tvSleepPercentage = tvSleepPercentage;
    this.tvSleepResult = tvSleepResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleItemSleepTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleItemSleepTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take parent layout params. When
    // attachToParent is true the root is added here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.sport_module_item_sleep_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleItemSleepTimeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so it always identifies the view being checked. For
    // example, if tv_min is absent, the break leaves id at R.id.tv_min and the five views after it
    // are never searched.
    missingId: {
      id = R.id.iv_tips;
      ImageView ivTips = rootView.findViewById(id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.sleep_time_line;
      View sleepTimeLine = rootView.findViewById(id);
      if (sleepTimeLine == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_hour_unit;
      TextView tvHourUnit = rootView.findViewById(id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = rootView.findViewById(id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_min_unit;
      TextView tvMinUnit = rootView.findViewById(id);
      if (tvMinUnit == null) {
        break missingId;
      }

      id = R.id.tv_proposal;
      TextView tvProposal = rootView.findViewById(id);
      if (tvProposal == null) {
        break missingId;
      }

      id = R.id.tv_sleep_percentage;
      TextView tvSleepPercentage = rootView.findViewById(id);
      if (tvSleepPercentage == null) {
        break missingId;
      }

      id = R.id.tv_sleep_result;
      TextView tvSleepResult = rootView.findViewById(id);
      if (tvSleepResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeeded. A root that is not a ConstraintLayout fails at
      // this cast with ClassCastException.
      return new SportModuleItemSleepTimeBinding((ConstraintLayout) rootView, ivTips, sleepTimeLine,
          tvHour, tvHourUnit, tvMin, tvMinUnit, tvProposal, tvSleepPercentage, tvSleepResult,
          tvTitle);
    }
    // Runs only after a break, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
