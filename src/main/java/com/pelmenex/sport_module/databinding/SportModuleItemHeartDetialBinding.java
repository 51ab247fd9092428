/*
 * Binds one sport_module_item_heart_detial tree to fields for its minute, progress, tv_minute,
 * tv_range and tv_title views. inflate builds the tree and passes it to bind, which resolves the
 * five ids in that order. The first absent id stops the search and is reported through a
 * NullPointerException, so no partly filled binding is created.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;

public final class SportModuleItemHeartDetialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * minute and tvMinute come from distinct ids, minute and tv_minute, and are separate views.
   */
  @NonNull
  public final TextView minute;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvTitle;

  private SportModuleItemHeartDetialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView minute, @NonNull ProgressBar progress, @NonNull TextView tvMinute,
      @NonNull TextView tvRange, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.minute = minute;
    this.progress = progress;
    this.tvMinute = tvMinute;
    this.tvRange = tvRange;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleItemHeartDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root gets no parent layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleItemHeartDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sport_module_item_heart_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleItemHeartDetialBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // If both progress and tv_title are missing, id is still R.id.progress at the break, so only
    // progress appears in the message.
    missingId: {
      id = R.id.minute;
      TextView minute = rootView.findViewById(id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView tvRange = rootView.findViewById(id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast still throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new SportModuleItemHeartDetialBinding((ConstraintLayout) rootView, minute, progress,
          tvMinute, tvRange, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
