/*
 * Binds the SpO2 statistics layout to typed fields. Either inflate overload loads the layout and
 * passes its root to bind, which resolves the average, highest and lowest containers and their
 * text views by id. The resulting holder keeps those references unchanged, and getRoot returns the
 * ConstraintLayout root. A missing child stops binding at the first absent id and throws a
 * NullPointerException that names it.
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

import com.pelmenex.sport_module.R;

public final class SportModuleLayoutSpo2StatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAvg;

  @NonNull
  public final ConstraintLayout clHighest;

  @NonNull
  public final ConstraintLayout clLowest;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvHighest;

  @NonNull
  public final TextView tvLowest;

  private SportModuleLayoutSpo2StatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAvg, @NonNull ConstraintLayout clHighest,
      @NonNull ConstraintLayout clLowest, @NonNull TextView tvAvg, @NonNull TextView tvHighest,
      @NonNull TextView tvLowest) {
    this.rootView = rootView;
    this.clAvg = clAvg;
    this.clHighest = clHighest;
    this.clLowest = clLowest;
    this.tvAvg = tvAvg;
    this.tvHighest = tvHighest;
    this.tvLowest = tvLowest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleLayoutSpo2StatisticsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleLayoutSpo2StatisticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root; if true were
    // passed here, the parent would come back instead and bind would search the wrong view.
    View root = inflater.inflate(R.layout.sport_module_layout_spo2_statistics, parent, false);
    if (attachToParent) {
      // Attaching is left to this explicit addView, which requires a non-null parent when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleLayoutSpo2StatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so when break leaves the block, id identifies
    // exactly the view that was not found and later lookups are skipped.
    missingId: {
      id = R.id.cl_avg;
      ConstraintLayout clAvg = rootView.findViewById(id);
      if (clAvg == null) {
        break missingId;
      }

      id = R.id.cl_highest;
      ConstraintLayout clHighest = rootView.findViewById(id);
      if (clHighest == null) {
        break missingId;
      }

      id = R.id.cl_lowest;
      ConstraintLayout clLowest = rootView.findViewById(id);
      if (clLowest == null) {
        break missingId;
      }

      id = R.id.tv_avg;
      TextView tvAvg = rootView.findViewById(id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tv_highest;
      TextView tvHighest = rootView.findViewById(id);
      if (tvHighest == null) {
        break missingId;
      }

      id = R.id.tv_lowest;
      TextView tvLowest = rootView.findViewById(id);
      if (tvLowest == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root itself must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new SportModuleLayoutSpo2StatisticsBinding((ConstraintLayout) rootView, clAvg,
          clHighest, clLowest, tvAvg, tvHighest, tvLowest);
    }
    // Builds the error text from the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
