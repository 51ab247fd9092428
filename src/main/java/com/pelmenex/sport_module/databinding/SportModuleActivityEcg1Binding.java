/*
 * Gives typed, non-null access to the views of the sport_module_activity_ecg_1 layout, whose root
 * is a LinearLayout. inflate turns the layout resource into a view tree and passes its root to
 * bind. bind looks up each required id in turn and hands the results to the private constructor. A
 * binding is returned only when all lookups succeed; otherwise the first absent id becomes a
 * NullPointerException carrying its resource name. Two fields hold view classes from this module's
 * own ecg package, and svMain is the root rather than a looked-up child.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.view.ecg.EcgChartView;
import com.pelmenex.sport_module.view.ecg.IVEcgViewAnim;

public final class SportModuleActivityEcg1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ecgChartsItems;

  @NonNull
  public final TextView ecgInfo1;

  @NonNull
  public final TextView ecgInfo3;

  @NonNull
  public final TextView ecgInfo4;

  @NonNull
  public final ImageView ecgSpeedPullDown;

  @NonNull
  public final TextView ecgSpeedText;

  @NonNull
  public final TextView ecgTimeTest;

  @NonNull
  public final TextView guideEcg;

  /**
   * A Guideline is a View that ConstraintLayout uses only for positioning and never draws, yet
   * bind still requires it and fails if its id is absent.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView imageGuide;

  /**
   * Both ECG view classes come from this module. findViewById's result is assigned straight to
   * them, so a view of another class at these ids throws ClassCastException inside bind.
   */
  @NonNull
  public final IVEcgViewAnim ivEcgView;

  @NonNull
  public final EcgChartView ivEcgView1;

  @NonNull
  public final RelativeLayout relateLayout;

  @NonNull
  public final ConstraintLayout rlTopEcg;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout svMain;

  @NonNull
  public final ImageView toAiAnalysis;

  @NonNull
  public final ImageView toAnotherActivity;

  @NonNull
  public final TextView tvNoDataEcg;

  /**
   * The argument order must follow the field list, because several neighbouring parameters share
   * TextView or ImageView type and a swap would still compile.
   */
  private SportModuleActivityEcg1Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ecgChartsItems, @NonNull TextView ecgInfo1, @NonNull TextView ecgInfo3,
      @NonNull TextView ecgInfo4, @NonNull ImageView ecgSpeedPullDown,
      @NonNull TextView ecgSpeedText, @NonNull TextView ecgTimeTest, @NonNull TextView guideEcg,
      @NonNull Guideline guideLine, @NonNull ImageView imageGuide,
      @NonNull IVEcgViewAnim ivEcgView, @NonNull EcgChartView ivEcgView1,
      @NonNull RelativeLayout relateLayout, @NonNull ConstraintLayout rlTopEcg,
      @NonNull LinearLayout svMain, @NonNull ImageView toAiAnalysis,
      @NonNull ImageView toAnotherActivity, @NonNull TextView tvNoDataEcg) {
    this.rootView = rootView;
    this.ecgChartsItems = ecgChartsItems;
    this.ecgInfo1 = ecgInfo1;
    this.ecgInfo3 = ecgInfo3;
    this.ecgInfo4 = ecgInfo4;
    this.ecgSpeedPullDown = ecgSpeedPullDown;
    this.ecgSpeedText = ecgSpeedText;
    this.ecgTimeTest = ecgTimeTest;
    this.guideEcg = guideEcg;
    this.guideLine = guideLine;
    this.imageGuide = imageGuide;
    this.ivEcgView = ivEcgView;
    this.ivEcgView1 = ivEcgView1;
    this.relateLayout = relateLayout;
    this.rlTopEcg = rlTopEcg;
    this.svMain = svMain;
    this.toAiAnalysis = toAiAnalysis;
    this.toAnotherActivity = toAnotherActivity;
    this.tvNoDataEcg = tvNoDataEcg;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, the class bind casts the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityEcg1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityEcg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout params here. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sport_module_activity_ecg_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityEcg1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves it naming the missing view. For
      // example, if ecg_info_3 is absent, ecg_charts_items and ecg_info_1 are found first and the
      // error names ecg_info_3.
      id = R.id.ecg_charts_items;
      RecyclerView ecgChartsItems = rootView.findViewById(id);
      if (ecgChartsItems == null) {
        break missingId;
      }

      id = R.id.ecg_info_1;
      TextView ecgInfo1 = rootView.findViewById(id);
      if (ecgInfo1 == null) {
        break missingId;
      }

      id = R.id.ecg_info_3;
      TextView ecgInfo3 = rootView.findViewById(id);
      if (ecgInfo3 == null) {
        break missingId;
      }

      id = R.id.ecg_info_4;
      TextView ecgInfo4 = rootView.findViewById(id);
      if (ecgInfo4 == null) {
        break missingId;
      }

      id = R.id.ecg_speed_pull_down;
      ImageView ecgSpeedPullDown = rootView.findViewById(id);
      if (ecgSpeedPullDown == null) {
        break missingId;
      }

      id = R.id.ecg_speed_text;
      TextView ecgSpeedText = rootView.findViewById(id);
      if (ecgSpeedText == null) {
        break missingId;
      }

      id = R.id.ecg_time_test;
      TextView ecgTimeTest = rootView.findViewById(id);
      if (ecgTimeTest == null) {
        break missingId;
      }

      id = R.id.guide_ecg;
      TextView guideEcg = rootView.findViewById(id);
      if (guideEcg == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.image_guide;
      ImageView imageGuide = rootView.findViewById(id);
      if (imageGuide == null) {
        break missingId;
      }

      id = R.id.iv_ecg_view;
      IVEcgViewAnim ivEcgView = rootView.findViewById(id);
      if (ivEcgView == null) {
        break missingId;
      }

      id = R.id.iv_ecg_view_1;
      EcgChartView ivEcgView1 = rootView.findViewById(id);
      if (ivEcgView1 == null) {
        break missingId;
      }

      id = R.id.relate_layout;
      RelativeLayout relateLayout = rootView.findViewById(id);
      if (relateLayout == null) {
        break missingId;
      }

      id = R.id.rl_top_ecg;
      ConstraintLayout rlTopEcg = rootView.findViewById(id);
      if (rlTopEcg == null) {
        break missingId;
      }

      // The root cast runs only after rl_top_ecg and every earlier id were found, so a root that
      // is not a LinearLayout surfaces as ClassCastException only when those ids are present. id
      // is not changed here.
      LinearLayout svMain = (LinearLayout) rootView;

      id = R.id.to_ai_analysis;
      ImageView toAiAnalysis = rootView.findViewById(id);
      if (toAiAnalysis == null) {
        break missingId;
      }

      id = R.id.to_another_activity;
      ImageView toAnotherActivity = rootView.findViewById(id);
      if (toAnotherActivity == null) {
        break missingId;
      }

      id = R.id.tv_no_data_ecg;
      TextView tvNoDataEcg = rootView.findViewById(id);
      if (tvNoDataEcg == null) {
        break missingId;
      }

      // Reached only when every lookup has passed; rootView and svMain receive the same cast root.
      return new SportModuleActivityEcg1Binding((LinearLayout) rootView, ecgChartsItems, ecgInfo1,
          ecgInfo3, ecgInfo4, ecgSpeedPullDown, ecgSpeedText, ecgTimeTest, guideEcg, guideLine,
          imageGuide, ivEcgView, ivEcgView1, relateLayout, rlTopEcg, svMain, toAiAnalysis,
          toAnotherActivity, tvNoDataEcg);
    }
    // getResourceName returns the package:type/entry form of the id held at the break, and throws
    // Resources.NotFoundException if that id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
