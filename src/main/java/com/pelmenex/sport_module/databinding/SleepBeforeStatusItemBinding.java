/*
 * Binds sleep_before_status_item, a ConstraintLayout root holding an AntGridView
 * (gv_bed_time_status) and a TextView (tv_bed_time). inflate creates the tree from the resource
 * and calls bind. bind looks up both views, grid first, and wraps them with the root, or throws a
 * NullPointerException naming the first missing ID.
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
import com.pelmenex.sport_module.ui.sleep.AntGridView;

public final class SleepBeforeStatusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the module's AntGridView, so the layout element with this ID must be that class or a
   * subclass; any other type fails with ClassCastException in bind.
   */
  @NonNull
  public final AntGridView gvBedTimeStatus;

  @NonNull
  public final TextView tvBedTime;

  private SleepBeforeStatusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AntGridView gvBedTimeStatus, @NonNull TextView tvBedTime) {
    this.rootView = rootView;
    this.gvBedTimeStatus = gvBedTimeStatus;
    this.tvBedTime = tvBedTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepBeforeStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepBeforeStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_before_status_item, parent, false);
    if (attachToParent) {
      // Adds the root to parent only after inflating without attachment. This keeps root equal to
      // the inflated layout root rather than the parent that an attaching inflate would return.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepBeforeStatusItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.gv_bed_time_status;
      AntGridView gvBedTimeStatus = rootView.findViewById(id);
      if (gvBedTimeStatus == null) {
        break missingId;
      }

      id = R.id.tv_bed_time;
      TextView tvBedTime = rootView.findViewById(id);
      if (tvBedTime == null) {
        break missingId;
      }

      return new SleepBeforeStatusItemBinding((ConstraintLayout) rootView, gvBedTimeStatus,
          tvBedTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
