/*
 * Binds sleep_quality_item: a ConstraintLayout root with a LinearLayout,
 * ll_sleep_quality_analysis, and a TextView, tv_sleep_quality_analysis. inflate builds the view
 * from the resource and hands the root to bind. bind resolves the LinearLayout, then the TextView,
 * and returns a holder with both plus the root. Otherwise it throws a NullPointerException
 * carrying the resource name of the first ID not found.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;

public final class SleepQualityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view and the TextView are each found separately from the root, so bind does not depend on
   * how they are nested.
   */
  @NonNull
  public final LinearLayout llSleepQualityAnalysis;

  @NonNull
  public final TextView tvSleepQualityAnalysis;

  private SleepQualityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSleepQualityAnalysis, @NonNull TextView tvSleepQualityAnalysis) {
    this.rootView = rootView;
    this.llSleepQualityAnalysis = llSleepQualityAnalysis;
    this.tvSleepQualityAnalysis = tvSleepQualityAnalysis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepQualityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepQualityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_quality_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepQualityItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_sleep_quality_analysis;
      LinearLayout llSleepQualityAnalysis = rootView.findViewById(id);
      if (llSleepQualityAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_sleep_quality_analysis;
      TextView tvSleepQualityAnalysis = rootView.findViewById(id);
      if (tvSleepQualityAnalysis == null) {
        break missingId;
      }

      return new SleepQualityItemBinding((ConstraintLayout) rootView, llSleepQualityAnalysis,
          tvSleepQualityAnalysis);
    }
    // For example, if tv_sleep_quality_analysis is missing, id still holds
    // R.id.tv_sleep_quality_analysis and the message ends with its full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
