/*
 * Gives typed access to the sport_module_activity_weight_show layout, with fields for a top
 * ConstraintLayout, two images, a RecyclerView, six TextViews and a WeightViewScrollView. Its
 * NestedScrollView root also carries the nsv id. inflate creates the layout and passes the root to
 * bind. bind looks up eleven child ids in order, reuses the root for nsv instead of searching for
 * it, casts the root and builds the instance. The first missing child id ends bind with a
 * NullPointerException naming it.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.lib_common.views.weightview.WeightViewScrollView;
import com.pelmenex.sport_module.R;

public final class SportModuleActivityWeightShowBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; nsv holds the same NestedScrollView object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivDataFrom;

  @NonNull
  public final ImageView ivUserTop;

  /**
   * Public alias for the root, filled from the root cast rather than from a lookup, so bind never
   * reports it as missing.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnarchived;

  @NonNull
  public final TextView tvValueUnit;

  @NonNull
  public final TextView tvWeightValue;

  @NonNull
  public final WeightViewScrollView wvsWeight;

  /**
   * Private, so every instance comes from bind with all thirteen references non-null.
   */
  private SportModuleActivityWeightShowBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivDataFrom,
      @NonNull ImageView ivUserTop, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvName, @NonNull TextView tvNoData,
      @NonNull TextView tvTime, @NonNull TextView tvUnarchived, @NonNull TextView tvValueUnit,
      @NonNull TextView tvWeightValue, @NonNull WeightViewScrollView wvsWeight) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivDataFrom = ivDataFrom;
    this.ivUserTop = ivUserTop;
    this.nsv = nsv;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    this.tvNoData = tvNoData;
    this.tvTime = tvTime;
    this.tvUnarchived = tvUnarchived;
    this.tvValueUnit = tvValueUnit;
    this.tvWeightValue = tvWeightValue;
    this.wvsWeight = wvsWeight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityWeightShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityWeightShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.sport_module_activity_weight_show, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityWeightShowBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // If recycler_view were absent, the three ids before it would already have been found and the
    // root cast for nsv, and the exception would name recycler_view.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_data_from;
      ImageView ivDataFrom = rootView.findViewById(id);
      if (ivDataFrom == null) {
        break missingId;
      }

      id = R.id.iv_user_top;
      ImageView ivUserTop = rootView.findViewById(id);
      if (ivUserTop == null) {
        break missingId;
      }

      // The layout's root itself carries the nsv id.
      NestedScrollView nsv = (NestedScrollView) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unarchived;
      TextView tvUnarchived = rootView.findViewById(id);
      if (tvUnarchived == null) {
        break missingId;
      }

      id = R.id.tv_value_unit;
      TextView tvValueUnit = rootView.findViewById(id);
      if (tvValueUnit == null) {
        break missingId;
      }

      id = R.id.tv_weight_value;
      TextView tvWeightValue = rootView.findViewById(id);
      if (tvWeightValue == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when every other child was found.
      id = R.id.wvs_weight;
      WeightViewScrollView wvsWeight = rootView.findViewById(id);
      if (wvsWeight == null) {
        break missingId;
      }

      // rootView is cast again here and passed both as the private root and as nsv; a
      // non-NestedScrollView root would already have failed the earlier cast.
      return new SportModuleActivityWeightShowBinding((NestedScrollView) rootView, clTop, ivDataFrom,
          ivUserTop, nsv, recyclerView, tvName, tvNoData, tvTime, tvUnarchived, tvValueUnit,
          tvWeightValue, wvsWeight);
    }
    // Reached only through a break, so id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
