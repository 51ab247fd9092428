/*
 * Binds the sport_module_activity_stress_new layout using the same typed fields as
 * SportModuleActivityFatigueBinding, plus an included date section. inflate creates the layout and
 * forwards its root to bind. bind looks up eleven ids in order and wraps the view found under
 * relate_layout_date in a SportModuleActivityDateBinding through that class's own bind. It then
 * casts the root to RelativeLayout and constructs the instance. Any missing id makes bind throw a
 * NullPointerException with that id's resource name.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.lib_common.views.fatigueview2.FatigueRecyclerView;
import com.pelmenex.lib_common.views.fatigueview3.FatigueColumn;
import com.pelmenex.sport_module.R;

public final class SportModuleActivityStressNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FatigueColumn fatigueColumn;

  @NonNull
  public final LinearLayout llRlvDetails;

  @NonNull
  public final Toolbar mainTbToolbar;

  @NonNull
  public final RelativeLayout relateLayout;

  /**
   * Holds a nested binding instead of a view, so the date section's views are reached through it.
   */
  @NonNull
  public final SportModuleActivityDateBinding relateLayoutDate;

  @NonNull
  public final ConstraintLayout rlTop;

  @NonNull
  public final FatigueRecyclerView rlvChart;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so instances come only from bind once all lookups and the nested bind have succeeded.
   */
  private SportModuleActivityStressNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FatigueColumn fatigueColumn, @NonNull LinearLayout llRlvDetails,
      @NonNull Toolbar mainTbToolbar, @NonNull RelativeLayout relateLayout,
      @NonNull SportModuleActivityDateBinding relateLayoutDate, @NonNull ConstraintLayout rlTop,
      @NonNull FatigueRecyclerView rlvChart, @NonNull ScrollView scrollView,
      @NonNull TextView timeValue, @NonNull TextView tvNoData, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.fatigueColumn = fatigueColumn;
    this.llRlvDetails = llRlvDetails;
    this.mainTbToolbar = mainTbToolbar;
    this.relateLayout = relateLayout;
    this.relateLayoutDate = relateLayoutDate;
    this.rlTop = rlTop;
    this.rlvChart = rlvChart;
    this.scrollView = scrollView;
    this.timeValue = timeValue;
    this.tvNoData = tvNoData;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityStressNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityStressNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself, which is what bind expects; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.sport_module_activity_stress_new, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityStressNewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The first missing id breaks out with id still set to it. For example, with fatigue_column
    // and ll_rlv_details present but main_tb_toolbar absent, the exception names main_tb_toolbar.
    missingId: {
      id = R.id.fatigue_column;
      FatigueColumn fatigueColumn = rootView.findViewById(id);
      if (fatigueColumn == null) {
        break missingId;
      }

      id = R.id.ll_rlv_details;
      LinearLayout llRlvDetails = rootView.findViewById(id);
      if (llRlvDetails == null) {
        break missingId;
      }

      id = R.id.main_tb_toolbar;
      Toolbar mainTbToolbar = rootView.findViewById(id);
      if (mainTbToolbar == null) {
        break missingId;
      }

      id = R.id.relate_layout;
      RelativeLayout relateLayout = rootView.findViewById(id);
      if (relateLayout == null) {
        break missingId;
      }

      id = R.id.relate_layout_date;
      // Looked up as a plain View because it is only handed to the nested binding and is not
      // stored directly.
      View relateLayoutDate = rootView.findViewById(id);
      if (relateLayoutDate == null) {
        break missingId;
      }
      // The included date layout is bound through its own binding class.
      SportModuleActivityDateBinding binding_relateLayoutDate = SportModuleActivityDateBinding.bind(relateLayoutDate);

      // If rl_top or any later id is missing, the nested binding made above is dropped and the
      // exception names that later id.
      id = R.id.rl_top;
      ConstraintLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rlv_chart;
      FatigueRecyclerView rlvChart = rootView.findViewById(id);
      if (rlvChart == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.time_value;
      TextView timeValue = rootView.findViewById(id);
      if (timeValue == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SportModuleActivityStressNewBinding((RelativeLayout) rootView, fatigueColumn,
          llRlvDetails, mainTbToolbar, relateLayout, binding_relateLayoutDate, rlTop, rlvChart,
          scrollView, timeValue, tvNoData, tvValue);
    }
    // Reached only through a break, so id is the first required view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
