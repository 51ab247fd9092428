/*
 * Binds sleep_status_item: a ConstraintLayout root with four ImageViews (iv_sleep_good,
 * iv_sleep_so_bad, iv_sleep_so_good, iv_sleep_soso) and two TextViews (tv_evaluation_status,
 * tv_select_sleep_status). inflate builds the tree and passes its root to bind, which looks the
 * six children up in that order. It wraps them with the root in a holder whose fields are final.
 * The first lookup that returns null ends the search, so only that ID is reported in the
 * NullPointerException, even if later ones are also absent.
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

public final class SleepStatusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSleepGood;

  @NonNull
  public final ImageView ivSleepSoBad;

  @NonNull
  public final ImageView ivSleepSoGood;

  @NonNull
  public final ImageView ivSleepSoso;

  @NonNull
  public final TextView tvEvaluationStatus;

  @NonNull
  public final TextView tvSelectSleepStatus;

  /**
   * Private, so an instance can only come from bind, which passes only views it has checked are
   * non-null.
   */
  private SleepStatusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSleepGood, @NonNull ImageView ivSleepSoBad,
      @NonNull ImageView ivSleepSoGood, @NonNull ImageView ivSleepSoso,
      @NonNull TextView tvEvaluationStatus, @NonNull TextView tvSelectSleepStatus) {
    this.rootView = rootView;
    this.ivSleepGood = ivSleepGood;
    this.ivSleepSoBad = ivSleepSoBad;
    this.ivSleepSoGood = ivSleepSoGood;
    this.ivSleepSoso = ivSleepSoso;
    this.tvEvaluationStatus = tvEvaluationStatus;
    this.tvSelectSleepStatus = tvSelectSleepStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_status_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepStatusItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id equal to the view that was not
    // found. For example, a missing iv_sleep_soso breaks after three successful lookups with id =
    // R.id.iv_sleep_soso.
    missingId: {
      id = R.id.iv_sleep_good;
      ImageView ivSleepGood = rootView.findViewById(id);
      if (ivSleepGood == null) {
        break missingId;
      }

      id = R.id.iv_sleep_so_bad;
      ImageView ivSleepSoBad = rootView.findViewById(id);
      if (ivSleepSoBad == null) {
        break missingId;
      }

      id = R.id.iv_sleep_so_good;
      ImageView ivSleepSoGood = rootView.findViewById(id);
      if (ivSleepSoGood == null) {
        break missingId;
      }

      id = R.id.iv_sleep_soso;
      ImageView ivSleepSoso = rootView.findViewById(id);
      if (ivSleepSoso == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_status;
      TextView tvEvaluationStatus = rootView.findViewById(id);
      if (tvEvaluationStatus == null) {
        break missingId;
      }

      id = R.id.tv_select_sleep_status;
      TextView tvSelectSleepStatus = rootView.findViewById(id);
      if (tvSelectSleepStatus == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Swapping two ImageViews would
      // still compile but bind them to the wrong fields.
      return new SleepStatusItemBinding((ConstraintLayout) rootView, ivSleepGood, ivSleepSoBad,
          ivSleepSoGood, ivSleepSoso, tvEvaluationStatus, tvSelectSleepStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
