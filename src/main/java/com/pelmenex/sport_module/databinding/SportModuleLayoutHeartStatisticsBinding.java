/*
 * Binds the heart statistics layout to typed fields. inflate loads the layout resource and passes
 * its root to bind, which finds six child views by id and stores them in an immutable holder.
 * Callers can use either inflate overload, or call bind on a view that is already inflated; the
 * private constructor sets every field once. If a child id is absent, bind stops at the first one
 * in lookup order and throws a NullPointerException naming that resource.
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

public final class SportModuleLayoutHeartStatisticsBinding implements ViewBinding {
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

  private SportModuleLayoutHeartStatisticsBinding(@NonNull ConstraintLayout rootView,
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
  public static SportModuleLayoutHeartStatisticsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is not attached, so the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleLayoutHeartStatisticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params and inflate returns the
    // layout's own root rather than the parent; attaching happens explicitly below so bind
    // receives that root.
    View root = inflater.inflate(R.layout.sport_module_layout_heart_statistics, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleLayoutHeartStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup straight to the error path with id still set to
    // the id that failed; for example, if cl_highest is absent, id equals R.id.cl_highest when the
    // block is left.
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

      // The root is cast to ConstraintLayout, so bind throws ClassCastException for a root of
      // another type even when all six children exist.
      return new SportModuleLayoutHeartStatisticsBinding((ConstraintLayout) rootView, clAvg,
          clHighest, clLowest, tvAvg, tvHighest, tvLowest);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
