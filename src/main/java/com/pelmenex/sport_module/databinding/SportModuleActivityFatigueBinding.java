/*
 * Holds typed references to the views of the sport_module_activity_fatigue layout, so callers can
 * reach them without doing their own lookups. Either inflate overload builds the layout and hands
 * its root to bind. bind can also be called directly on a view that was inflated elsewhere. It
 * finds each of the ten required child views by id, casts the root to RelativeLayout and builds an
 * immutable instance. The first required id that cannot be found stops the lookups and becomes a
 * NullPointerException naming that id, so no partly filled instance is returned.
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

public final class SportModuleActivityFatigueBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field here is final and is set once from bind's lookups, so it refers to the same
   * view for the whole life of the binding.
   */
  @NonNull
  public final FatigueColumn fatigueColumn;

  @NonNull
  public final LinearLayout llRlvDetails;

  @NonNull
  public final Toolbar mainTbToolbar;

  @NonNull
  public final RelativeLayout relateLayout;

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
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private SportModuleActivityFatigueBinding(@NonNull RelativeLayout rootView,
      @NonNull FatigueColumn fatigueColumn, @NonNull LinearLayout llRlvDetails,
      @NonNull Toolbar mainTbToolbar, @NonNull RelativeLayout relateLayout,
      @NonNull ConstraintLayout rlTop, @NonNull FatigueRecyclerView rlvChart,
      @NonNull ScrollView scrollView, @NonNull TextView timeValue, @NonNull TextView tvNoData,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.fatigueColumn = fatigueColumn;
    this.llRlvDetails = llRlvDetails;
    this.mainTbToolbar = mainTbToolbar;
    this.relateLayout = relateLayout;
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
  public static SportModuleActivityFatigueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityFatigueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets LayoutInflater build layout params for the root from it. Passing
    // false makes inflate return the layout root itself instead of the parent, and that root is
    // what bind needs.
    View root = inflater.inflate(R.layout.sport_module_activity_fatigue, parent, false);
    // When attachToParent is true, the parent must not be null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityFatigueBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The labeled block is left by break at the first missing view, and only the full success path
    // returns from inside it. For example, if fatigue_column is found but ll_rlv_details is not,
    // id still holds R.id.ll_rlv_details when control reaches the throw.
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

      // The cast assumes the layout root is a RelativeLayout; binding a view of any other type
      // fails here with ClassCastException.
      return new SportModuleActivityFatigueBinding((RelativeLayout) rootView, fatigueColumn,
          llRlvDetails, mainTbToolbar, relateLayout, rlTop, rlvChart, scrollView, timeValue,
          tvNoData, tvValue);
    }
    // getResourceName gives the package:type/entry form, so the message ends with a
    // package-qualified name such as one ending in id/ll_rlv_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
