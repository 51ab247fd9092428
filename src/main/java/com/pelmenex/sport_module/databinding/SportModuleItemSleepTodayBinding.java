/*
 * Looks up the views of the sport_module_item_sleep_today layout once and keeps them in final
 * fields, so callers reach them without searching again. Both inflate overloads build the view
 * tree from the layout resource and pass its root to bind. bind is the only place that resolves
 * views by ID and calls the private constructor. It either finds every required view and returns a
 * filled instance, or throws, naming the first ID it could not find. Four sub-views and the week
 * selector go through their own binding classes, so their children are reached through those
 * nested bindings.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.sleep.views.NewSleepChartView;
import com.pelmenex.sport_module.ui.sleep.views.SleepChartWeekView;
import com.pelmenex.sport_module.ui.sleep.views.SleepTimeLayout;

/**
 * The constructor is private, so instances come only from bind, which checks each lookup before
 * constructing; every public field is therefore non-null on a returned instance.
 */
public final class SportModuleItemSleepTodayBinding implements ViewBinding {
  /**
   * This is the tree passed to bind, stored as a LinearLayout because bind casts it to that type,
   * and handed back unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMainBottom;

  @NonNull
  public final ImageView ivDataFrom;

  @NonNull
  public final ImageView ivErrorFeedback;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llSleepTipText;

  /**
   * Typed as NewSleepChartView, so the view under R.id.new_dcv_sleep must be of that class or the
   * inferred cast in bind fails.
   */
  @NonNull
  public final NewSleepChartView newDcvSleep;

  /**
   * Holds the binding for the view found under R.id.sleep_before_status rather than the view
   * itself; that binding resolves the section's children, and the same applies to sleepQuality,
   * sleepScore and sleepStatus.
   */
  @NonNull
  public final SleepBeforeStatusItemBinding sleepBeforeStatus;

  @NonNull
  public final SleepChartWeekView sleepChartWeekView;

  @NonNull
  public final SleepQualityItemBinding sleepQuality;

  @NonNull
  public final SleepScoreItemBinding sleepScore;

  @NonNull
  public final SleepStatusItemBinding sleepStatus;

  @NonNull
  public final SleepTimeLayout sleepTimeRecycler;

  @NonNull
  public final TextView sleepTipHelpText;

  @NonNull
  public final ImageView sleepTipImg;

  @NonNull
  public final TextView sleepTipText;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View sleepType;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TextView tbDcvNoData;

  @NonNull
  public final TextView tvDateChoose;

  @NonNull
  public final TextView tvSleeDeepP;

  @NonNull
  public final TextView tvSleepDeepTag;

  @NonNull
  public final TextView tvSleepEyeP;

  @NonNull
  public final TextView tvSleepEyeTag;

  @NonNull
  public final TextView tvSleepLightP;

  @NonNull
  public final TextView tvSleepLightTag;

  @NonNull
  public final TextView tvSleepResult;

  @NonNull
  public final TextView tvSleepWakeP;

  @NonNull
  public final TextView tvSleepWakeTag;

  @NonNull
  public final TextView tvTimeSegment;

  @NonNull
  public final TextView tvTimeUnit;

  /**
   * Bound through LibCommonWeekSelectBinding.bind on the view under R.id.week_select; the raw view
   * is not kept as a field.
   */
  @NonNull
  public final LibCommonWeekSelectBinding weekSelect;

  /**
   * Only stores references; all lookups and null checks happen in bind before this runs, so
   * nothing is validated here.
   */
  private SportModuleItemSleepTodayBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMainBottom,
      @NonNull ImageView ivDataFrom, @NonNull ImageView ivErrorFeedback,
      @NonNull ImageView ivLeftArrow, @NonNull ImageView ivRightArrow,
      @NonNull LinearLayout llSleepTipText, @NonNull NewSleepChartView newDcvSleep,
      @NonNull SleepBeforeStatusItemBinding sleepBeforeStatus,
      @NonNull SleepChartWeekView sleepChartWeekView, @NonNull SleepQualityItemBinding sleepQuality,
      @NonNull SleepScoreItemBinding sleepScore, @NonNull SleepStatusItemBinding sleepStatus,
      @NonNull SleepTimeLayout sleepTimeRecycler, @NonNull TextView sleepTipHelpText,
      @NonNull ImageView sleepTipImg, @NonNull TextView sleepTipText, @NonNull View sleepType,
      @NonNull ScrollView svMain, @NonNull TextView tbDcvNoData, @NonNull TextView tvDateChoose,
      @NonNull TextView tvSleeDeepP, @NonNull TextView tvSleepDeepTag,
      @NonNull TextView tvSleepEyeP, @NonNull TextView tvSleepEyeTag,
      @NonNull TextView tvSleepLightP, @NonNull TextView tvSleepLightTag,
      @NonNull TextView tvSleepResult, @NonNull TextView tvSleepWakeP,
      @NonNull TextView tvSleepWakeTag, @NonNull TextView tvTimeSegment,
      @NonNull TextView tvTimeUnit, @NonNull LibCommonWeekSelectBinding weekSelect) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clMainBottom = clMainBottom;
    this.ivDataFrom = ivDataFrom;
    this.ivErrorFeedback = ivErrorFeedback;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.llSleepTipText = llSleepTipText;
    this.newDcvSleep = newDcvSleep;
    this.sleepBeforeStatus = sleepBeforeStatus;
    this.sleepChartWeekView = sleepChartWeekView;
    this.sleepQuality = sleepQuality;
    this.sleepScore = sleepScore;
    this.sleepStatus = sleepStatus;
    this.sleepTimeRecycler = sleepTimeRecycler;
    this.sleepTipHelpText = sleepTipHelpText;
    this.sleepTipImg = sleepTipImg;
    this.sleepTipText = sleepTipText;
    this.sleepType = sleepType;
    this.svMain = svMain;
    this.tbDcvNoData = tbDcvNoData;
    this.tvDateChoose = tvDateChoose;
    this.tvSleeDeepP = tvSleeDeepP;
    this.tvSleepDeepTag = tvSleepDeepTag;
    this.tvSleepEyeP = tvSleepEyeP;
    this.tvSleepEyeTag = tvSleepEyeTag;
    this.tvSleepLightP = tvSleepLightP;
    this.tvSleepLightTag = tvSleepLightTag;
    this.tvSleepResult = tvSleepResult;
    this.tvSleepWakeP = tvSleepWakeP;
    this.tvSleepWakeTag = tvSleepWakeTag;
    this.tvTimeSegment = tvTimeSegment;
    this.tvTimeUnit = tvTimeUnit;
    this.weekSelect = weekSelect;
  }

  /**
   * Returns the same root given to bind. After the one-argument inflate it has no parent until the
   * caller adds it somewhere.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater cannot build layout params for the root from a container, and
   * the root is left unattached.
   */
  @NonNull
  public static SportModuleItemSleepTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static SportModuleItemSleepTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it derive the root's layout
    // params from parent. It also makes the inflater return the layout's own root rather than
    // parent, which is the view bind must search and cast.
    View root = inflater.inflate(R.layout.sport_module_item_sleep_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves views in a fixed order and stops at the first one that is missing. rootView must be a
   * LinearLayout, otherwise the cast in the final return throws ClassCastException even after all
   * lookups have passed.
   */
  @NonNull
  public static SportModuleItemSleepTodayBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Labeled block: a missing view breaks out to the error path after it, skipping the
    // constructor call; the normal way out is the return at its end.
    missingId: {
      id = R.id.cl_main;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // ID. Its generic result is cast to the declared type, so a view of another class under this
      // ID throws ClassCastException here.
      ConstraintLayout clMain = rootView.findViewById(id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_main_bottom;
      ConstraintLayout clMainBottom = rootView.findViewById(id);
      if (clMainBottom == null) {
        break missingId;
      }

      id = R.id.iv_data_from;
      ImageView ivDataFrom = rootView.findViewById(id);
      if (ivDataFrom == null) {
        break missingId;
      }

      id = R.id.iv_error_feedback;
      ImageView ivErrorFeedback = rootView.findViewById(id);
      if (ivErrorFeedback == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = rootView.findViewById(id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_sleep_tip_text;
      LinearLayout llSleepTipText = rootView.findViewById(id);
      if (llSleepTipText == null) {
        break missingId;
      }

      id = R.id.new_dcv_sleep;
      NewSleepChartView newDcvSleep = rootView.findViewById(id);
      if (newDcvSleep == null) {
        break missingId;
      }

      id = R.id.sleep_before_status;
      View sleepBeforeStatus = rootView.findViewById(id);
      if (sleepBeforeStatus == null) {
        break missingId;
      }
      // Delegates to the nested binding, which runs its own lookups; it can throw for an ID
      // missing inside that section even though this check passed.
      SleepBeforeStatusItemBinding binding_sleepBeforeStatus = SleepBeforeStatusItemBinding.bind(sleepBeforeStatus);

      id = R.id.sleepChartWeekView;
      SleepChartWeekView sleepChartWeekView = rootView.findViewById(id);
      if (sleepChartWeekView == null) {
        break missingId;
      }

      id = R.id.sleep_quality;
      View sleepQuality = rootView.findViewById(id);
      if (sleepQuality == null) {
        break missingId;
      }
      SleepQualityItemBinding binding_sleepQuality = SleepQualityItemBinding.bind(sleepQuality);

      id = R.id.sleep_score;
      View sleepScore = rootView.findViewById(id);
      if (sleepScore == null) {
        break missingId;
      }
      SleepScoreItemBinding binding_sleepScore = SleepScoreItemBinding.bind(sleepScore);

      id = R.id.sleep_status;
      View sleepStatus = rootView.findViewById(id);
      if (sleepStatus == null) {
        break missingId;
      }
      SleepStatusItemBinding binding_sleepStatus = SleepStatusItemBinding.bind(sleepStatus);

      id = R.id.sleep_time_recycler;
      SleepTimeLayout sleepTimeRecycler = rootView.findViewById(id);
      if (sleepTimeRecycler == null) {
        break missingId;
      }

      id = R.id.sleep_tip_help_text;
      TextView sleepTipHelpText = rootView.findViewById(id);
      if (sleepTipHelpText == null) {
        break missingId;
      }

      id = R.id.sleep_tip_img;
      ImageView sleepTipImg = rootView.findViewById(id);
      if (sleepTipImg == null) {
        break missingId;
      }

      id = R.id.sleep_tip_text;
      TextView sleepTipText = rootView.findViewById(id);
      if (sleepTipText == null) {
        break missingId;
      }

      id = R.id.sleep_type;
      View sleepType = rootView.findViewById(id);
      if (sleepType == null) {
        break missingId;
      }

      id = R.id.sv_main;
      ScrollView svMain = rootView.findViewById(id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.tb_dcv_no_data;
      TextView tbDcvNoData = rootView.findViewById(id);
      if (tbDcvNoData == null) {
        break missingId;
      }

      id = R.id.tv_date_choose;
      TextView tvDateChoose = rootView.findViewById(id);
      if (tvDateChoose == null) {
        break missingId;
      }

      id = R.id.tv_slee_deep_p;
      TextView tvSleeDeepP = rootView.findViewById(id);
      if (tvSleeDeepP == null) {
        break missingId;
      }

      id = R.id.tv_sleep_deep_tag;
      TextView tvSleepDeepTag = rootView.findViewById(id);
      if (tvSleepDeepTag == null) {
        break missingId;
      }

      id = R.id.tv_sleep_eye_p;
      TextView tvSleepEyeP = rootView.findViewById(id);
      if (tvSleepEyeP == null) {
        break missingId;
      }

      id = R.id.tv_sleep_eye_tag;
      TextView tvSleepEyeTag = rootView.findViewById(id);
      if (tvSleepEyeTag == null) {
        break missingId;
      }

      id = R.id.tv_sleep_light_p;
      TextView tvSleepLightP = rootView.findViewById(id);
      if (tvSleepLightP == null) {
        break missingId;
      }

      id = R.id.tv_sleep_light_tag;
      TextView tvSleepLightTag = rootView.findViewById(id);
      if (tvSleepLightTag == null) {
        break missingId;
      }

      id = R.id.tv_sleep_result;
      TextView tvSleepResult = rootView.findViewById(id);
      if (tvSleepResult == null) {
        break missingId;
      }

      id = R.id.tv_sleep_wake_p;
      TextView tvSleepWakeP = rootView.findViewById(id);
      if (tvSleepWakeP == null) {
        break missingId;
      }

      id = R.id.tv_sleep_wake_tag;
      TextView tvSleepWakeTag = rootView.findViewById(id);
      if (tvSleepWakeTag == null) {
        break missingId;
      }

      id = R.id.tv_time_segment;
      TextView tvTimeSegment = rootView.findViewById(id);
      if (tvTimeSegment == null) {
        break missingId;
      }

      id = R.id.tv_time_unit;
      TextView tvTimeUnit = rootView.findViewById(id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      id = R.id.week_select;
      View weekSelect = rootView.findViewById(id);
      if (weekSelect == null) {
        break missingId;
      }
      LibCommonWeekSelectBinding binding_weekSelect = LibCommonWeekSelectBinding.bind(weekSelect);

      // Reached only when all lookups above succeeded; nested sections are passed as binding
      // objects, not as raw views.
      return new SportModuleItemSleepTodayBinding((LinearLayout) rootView, clMain, clMainBottom,
          ivDataFrom, ivErrorFeedback, ivLeftArrow, ivRightArrow, llSleepTipText, newDcvSleep,
          binding_sleepBeforeStatus, sleepChartWeekView, binding_sleepQuality, binding_sleepScore,
          binding_sleepStatus, sleepTimeRecycler, sleepTipHelpText, sleepTipImg, sleepTipText,
          sleepType, svMain, tbDcvNoData, tvDateChoose, tvSleeDeepP, tvSleepDeepTag, tvSleepEyeP,
          tvSleepEyeTag, tvSleepLightP, tvSleepLightTag, tvSleepResult, tvSleepWakeP,
          tvSleepWakeTag, tvTimeSegment, tvTimeUnit, binding_weekSelect);
    }
    // Example: if cl_main is found but cl_main_bottom is not, id still equals R.id.cl_main_bottom
    // here. getResourceName turns it into its full resource name for the message, and none of the
    // later IDs is searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that catch only other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
