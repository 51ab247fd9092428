/*
 * Finds the two text views and three images of the sport_module_layout_calendar_bar layout and
 * exposes them as final fields. Callers get an instance from inflate, which builds the tree, or
 * from bind on a tree they already have. bind checks the five IDs in order and throws
 * NullPointerException with the resource name of the first missing ID.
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

public final class SportModuleLayoutCalendarBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDevice;

  private SportModuleLayoutCalendarBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFeedback, @NonNull ImageView ivLast, @NonNull ImageView ivNext,
      @NonNull TextView tvDate, @NonNull TextView tvDevice) {
    this.rootView = rootView;
    this.ivFeedback = ivFeedback;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.tvDate = tvDate;
    this.tvDevice = tvDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleLayoutCalendarBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleLayoutCalendarBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sets the root's layout params from parent and
    // keeps the returned view the layout root; attaching is left to addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sport_module_layout_calendar_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleLayoutCalendarBarBinding bind(@NonNull View rootView) {
    int id;
    // Order decides what the error reports: with iv_last and tv_date both missing, the message
    // names iv_last, because its lookup comes first and the block is left there.
    missingId: {
      id = R.id.iv_feedback;
      ImageView ivFeedback = rootView.findViewById(id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageView ivLast = rootView.findViewById(id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = rootView.findViewById(id);
      if (tvDevice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups have succeeded.
      return new SportModuleLayoutCalendarBarBinding((ConstraintLayout) rootView, ivFeedback,
          ivLast, ivNext, tvDate, tvDevice);
    }
    // Turns the numeric ID left in id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
