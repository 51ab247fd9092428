/*
 * Binds the sport_module_active_today_rcy_head layout: a LinearLayout root with twenty-two
 * required children. These are this module's ActiveTodayChart, WithUnitText and MyTextView views
 * alongside standard image, text and layout views. Both inflate overloads end in bind, which looks
 * the children up one at a time and stops at the first missing one, reporting its resource name in
 * a NullPointerException. Only when all lookups succeed and the root is a LinearLayout does the
 * private constructor run, so every public field of a returned binding is set.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.view.MyTextView;
import com.pelmenex.sport_module.view.WithUnitText;
import com.pelmenex.sport_module.view.chart.ActiveTodayChart;

public final class SportModuleActiveTodayRcyHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView calTitle;

  @NonNull
  public final LinearLayout clCalories;

  @NonNull
  public final LinearLayout clStand;

  @NonNull
  public final LinearLayout clStep;

  @NonNull
  public final LinearLayout clTime;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final ConstraintLayout llShowDetail;

  @NonNull
  public final LinearLayout midTotalDataCl;

  @NonNull
  public final ImageView standUpTitle;

  @NonNull
  public final ImageView stepsTitle;

  @NonNull
  public final ImageView timeTitle;

  @NonNull
  public final ActiveTodayChart todayDataChart;

  @NonNull
  public final RelativeLayout topHeadLl;

  @NonNull
  public final WithUnitText totalCalValue;

  @NonNull
  public final WithUnitText totalStandUpValue;

  @NonNull
  public final MyTextView totalStepValue;

  @NonNull
  public final WithUnitText totalTimeValue;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSportUnit;

  @NonNull
  public final TextView tvSportValue;

  @NonNull
  public final TextView tvStatisticTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * Many parameters share a type, such as the four LinearLayouts and three ImageViews, so a
   * swapped argument in bind would still compile; bind's call must keep this order.
   */
  private SportModuleActiveTodayRcyHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView calTitle, @NonNull LinearLayout clCalories, @NonNull LinearLayout clStand,
      @NonNull LinearLayout clStep, @NonNull LinearLayout clTime, @NonNull TextView detailTitle,
      @NonNull ConstraintLayout llShowDetail, @NonNull LinearLayout midTotalDataCl,
      @NonNull ImageView standUpTitle, @NonNull ImageView stepsTitle, @NonNull ImageView timeTitle,
      @NonNull ActiveTodayChart todayDataChart, @NonNull RelativeLayout topHeadLl,
      @NonNull WithUnitText totalCalValue, @NonNull WithUnitText totalStandUpValue,
      @NonNull MyTextView totalStepValue, @NonNull WithUnitText totalTimeValue,
      @NonNull TextView tvNoData, @NonNull TextView tvSportUnit, @NonNull TextView tvSportValue,
      @NonNull TextView tvStatisticTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.calTitle = calTitle;
    this.clCalories = clCalories;
    this.clStand = clStand;
    this.clStep = clStep;
    this.clTime = clTime;
    this.detailTitle = detailTitle;
    this.llShowDetail = llShowDetail;
    this.midTotalDataCl = midTotalDataCl;
    this.standUpTitle = standUpTitle;
    this.stepsTitle = stepsTitle;
    this.timeTitle = timeTitle;
    this.todayDataChart = todayDataChart;
    this.topHeadLl = topHeadLl;
    this.totalCalValue = totalCalValue;
    this.totalStandUpValue = totalStandUpValue;
    this.totalStepValue = totalStepValue;
    this.totalTimeValue = totalTimeValue;
    this.tvNoData = tvNoData;
    this.tvSportUnit = tvSportUnit;
    this.tvSportValue = tvSportValue;
    this.tvStatisticTitle = tvStatisticTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActiveTodayRcyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come only from the layout file until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActiveTodayRcyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true the explicit addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sport_module_active_today_rcy_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActiveTodayRcyHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in alphabetical order of their ids, so only the first absent one is
      // reported; with both tv_no_data and tv_time missing, bind breaks at tv_no_data and never
      // searches for tv_time.
      id = R.id.cal_title;
      ImageView calTitle = rootView.findViewById(id);
      if (calTitle == null) {
        break missingId;
      }

      id = R.id.cl_calories;
      LinearLayout clCalories = rootView.findViewById(id);
      if (clCalories == null) {
        break missingId;
      }

      id = R.id.cl_stand;
      LinearLayout clStand = rootView.findViewById(id);
      if (clStand == null) {
        break missingId;
      }

      id = R.id.cl_step;
      LinearLayout clStep = rootView.findViewById(id);
      if (clStep == null) {
        break missingId;
      }

      id = R.id.cl_time;
      LinearLayout clTime = rootView.findViewById(id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = rootView.findViewById(id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.ll_show_detail;
      ConstraintLayout llShowDetail = rootView.findViewById(id);
      if (llShowDetail == null) {
        break missingId;
      }

      id = R.id.mid_total_data_cl;
      LinearLayout midTotalDataCl = rootView.findViewById(id);
      if (midTotalDataCl == null) {
        break missingId;
      }

      id = R.id.stand_up_title;
      ImageView standUpTitle = rootView.findViewById(id);
      if (standUpTitle == null) {
        break missingId;
      }

      id = R.id.steps_title;
      ImageView stepsTitle = rootView.findViewById(id);
      if (stepsTitle == null) {
        break missingId;
      }

      id = R.id.time_title;
      ImageView timeTitle = rootView.findViewById(id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.today_data_chart;
      // A view of another class under today_data_chart throws ClassCastException at this
      // assignment, not the missing-view exception.
      ActiveTodayChart todayDataChart = rootView.findViewById(id);
      if (todayDataChart == null) {
        break missingId;
      }

      id = R.id.top_head_ll;
      RelativeLayout topHeadLl = rootView.findViewById(id);
      if (topHeadLl == null) {
        break missingId;
      }

      id = R.id.total_cal_value;
      WithUnitText totalCalValue = rootView.findViewById(id);
      if (totalCalValue == null) {
        break missingId;
      }

      id = R.id.total_stand_up_value;
      WithUnitText totalStandUpValue = rootView.findViewById(id);
      if (totalStandUpValue == null) {
        break missingId;
      }

      id = R.id.total_step_value;
      MyTextView totalStepValue = rootView.findViewById(id);
      if (totalStepValue == null) {
        break missingId;
      }

      id = R.id.total_time_value;
      WithUnitText totalTimeValue = rootView.findViewById(id);
      if (totalTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_sport_unit;
      TextView tvSportUnit = rootView.findViewById(id);
      if (tvSportUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_value;
      TextView tvSportValue = rootView.findViewById(id);
      if (tvSportValue == null) {
        break missingId;
      }

      id = R.id.tv_statistic_title;
      TextView tvStatisticTitle = rootView.findViewById(id);
      if (tvStatisticTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned non-null; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new SportModuleActiveTodayRcyHeadBinding((LinearLayout) rootView, calTitle, clCalories,
          clStand, clStep, clTime, detailTitle, llShowDetail, midTotalDataCl, standUpTitle,
          stepsTitle, timeTitle, todayDataChart, topHeadLl, totalCalValue, totalStandUpValue,
          totalStepValue, totalTimeValue, tvNoData, tvSportUnit, tvSportValue, tvStatisticTitle,
          tvTime);
    }
    // Resolves the id of the failed lookup into its full resource name, which ends with ":id/" and
    // the entry name, such as ":id/tv_no_data".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
