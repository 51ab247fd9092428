/*
 * Binds the sport_module_activity_af layout: a ScrollView root holding a ConstraintLayout, two
 * ImageViews, a ScatterChart, a ProgressBar and five TextViews. Either inflate overload builds the
 * tree and passes it to bind, which looks up the ten children in a fixed order. bind stops at the
 * first absent id with a NullPointerException that names it; otherwise it casts the root and
 * stores all views through the private constructor. Each field name is the camel-case form of its
 * view id, which is why mScatterChart and progressBar match their ids exactly.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.ScatterChart;
import com.pelmenex.sport_module.R;

public final class SportModuleActivityAfBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout afConstraintLayout;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ScatterChart mScatterChart;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCalendarShow;

  @NonNull
  public final TextView tvChatName;

  @NonNull
  public final TextView tvChatStatus;

  @NonNull
  public final TextView tvChatValue;

  @NonNull
  public final TextView tvNote;

  /**
   * Private so only bind, after checking every view against null, can build an instance; the three
   * ImageView and five TextView parameters must stay in this order in bind's call, since a swap
   * would still compile.
   */
  private SportModuleActivityAfBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout afConstraintLayout, @NonNull ImageView ivLeftArrow,
      @NonNull ImageView ivRightArrow, @NonNull ScatterChart mScatterChart,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCalendarShow,
      @NonNull TextView tvChatName, @NonNull TextView tvChatStatus, @NonNull TextView tvChatValue,
      @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.afConstraintLayout = afConstraintLayout;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.mScatterChart = mScatterChart;
    this.progressBar = progressBar;
    this.tvCalendarShow = tvCalendarShow;
    this.tvChatName = tvChatName;
    this.tvChatStatus = tvChatStatus;
    this.tvChatValue = tvChatValue;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityAfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets layout params only when a container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityAfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the explicit addView requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sport_module_activity_af, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityAfBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.af_constraint_layout;
      ConstraintLayout afConstraintLayout = rootView.findViewById(id);
      if (afConstraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = rootView.findViewById(id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // This id and progressBar are camel case in the layout, unlike the snake-case ids around
      // them, so R.id uses those names exactly.
      id = R.id.mScatterChart;
      ScatterChart mScatterChart = rootView.findViewById(id);
      if (mScatterChart == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_calendar_show;
      TextView tvCalendarShow = rootView.findViewById(id);
      if (tvCalendarShow == null) {
        break missingId;
      }

      id = R.id.tv_chat_name;
      TextView tvChatName = rootView.findViewById(id);
      if (tvChatName == null) {
        break missingId;
      }

      id = R.id.tv_chat_status;
      TextView tvChatStatus = rootView.findViewById(id);
      if (tvChatStatus == null) {
        break missingId;
      }

      id = R.id.tv_chat_value;
      TextView tvChatValue = rootView.findViewById(id);
      if (tvChatValue == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new SportModuleActivityAfBinding((ScrollView) rootView, afConstraintLayout, ivLeftArrow,
          ivRightArrow, mScatterChart, progressBar, tvCalendarShow, tvChatName, tvChatStatus,
          tvChatValue, tvNote);
    }
    // id holds the last lookup tried; for example, with tv_chat_name absent, the message ends with
    // ":id/tv_chat_name" even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
