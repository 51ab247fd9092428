/*
 * Wraps one inflated sport_module_item_ecg_layout tree and keeps direct references to its views,
 * so callers avoid repeated findViewById lookups. Both inflate overloads end in bind. bind
 * resolves every required id under the root in a fixed order and only then builds the instance
 * through the private constructor. A missing id aborts with a NullPointerException naming it. The
 * root must be a ConstraintLayout, and the constraintLayout field is that same root object rather
 * than a separate child.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.lib_common.views.fatigueview3.DrawCircle;
import com.pelmenex.sport_module.R;

/**
 * Instances come only from bind, since the constructor is private, and each public field is
 * non-null once bind returns.
 */
public final class SportModuleItemEcgLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, so callers reach the root through the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aiAnalysisContent;

  @NonNull
  public final ImageView aiAnalysisDown;

  @NonNull
  public final ConstraintLayout aiAnalysisItem;

  @NonNull
  public final TextView aiAnalysisResult;

  @NonNull
  public final ConstraintLayout bottomItemLayout1;

  @NonNull
  public final DrawCircle circlePoint;

  /**
   * Same object as rootView: bind sets it from the cast root instead of looking up an id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView ecgDataError;

  @NonNull
  public final TextView ecgHeartAvg1;

  @NonNull
  public final TextView ecgTestTime1;

  @NonNull
  public final ImageView ecgUseEditIcon;

  @NonNull
  public final ImageView ecgUseEditNote;

  @NonNull
  public final EditText ecgUseNote;

  @NonNull
  public final TextView itemEcgNote;

  @NonNull
  public final ConstraintLayout topLayout1;

  /**
   * Stores already-resolved views without checking them; bind makes sure none is null before
   * calling it.
   */
  private SportModuleItemEcgLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiAnalysisContent, @NonNull ImageView aiAnalysisDown,
      @NonNull ConstraintLayout aiAnalysisItem, @NonNull TextView aiAnalysisResult,
      @NonNull ConstraintLayout bottomItemLayout1, @NonNull DrawCircle circlePoint,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView ecgDataError,
      @NonNull TextView ecgHeartAvg1, @NonNull TextView ecgTestTime1,
      @NonNull ImageView ecgUseEditIcon, @NonNull ImageView ecgUseEditNote,
      @NonNull EditText ecgUseNote, @NonNull TextView itemEcgNote,
      @NonNull ConstraintLayout topLayout1) {
    this.rootView = rootView;
    this.aiAnalysisContent = aiAnalysisContent;
    this.aiAnalysisDown = aiAnalysisDown;
    this.aiAnalysisItem = aiAnalysisItem;
    this.aiAnalysisResult = aiAnalysisResult;
    this.bottomItemLayout1 = bottomItemLayout1;
    this.circlePoint = circlePoint;
    this.constraintLayout = constraintLayout;
    this.ecgDataError = ecgDataError;
    this.ecgHeartAvg1 = ecgHeartAvg1;
    this.ecgTestTime1 = ecgTestTime1;
    this.ecgUseEditIcon = ecgUseEditIcon;
    this.ecgUseEditNote = ecgUseEditNote;
    this.ecgUseNote = ecgUseNote;
    this.itemEcgNote = itemEcgNote;
    this.topLayout1 = topLayout1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleItemEcgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleItemEcgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached so the explicit addView below does the attaching. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.sport_module_item_ecg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleItemEcgLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block is a single exit: id always holds the id being checked, so after any break
    // it names the first view not found. Example: if circle_point and ecg_data_error are both
    // absent, the search stops at circle_point and only that name is reported.
    missingId: {
      id = R.id.ai_analysis_content;
      TextView aiAnalysisContent = rootView.findViewById(id);
      if (aiAnalysisContent == null) {
        break missingId;
      }

      id = R.id.ai_analysis_down;
      ImageView aiAnalysisDown = rootView.findViewById(id);
      if (aiAnalysisDown == null) {
        break missingId;
      }

      id = R.id.ai_analysis_item;
      ConstraintLayout aiAnalysisItem = rootView.findViewById(id);
      if (aiAnalysisItem == null) {
        break missingId;
      }

      id = R.id.ai_analysis_result;
      TextView aiAnalysisResult = rootView.findViewById(id);
      if (aiAnalysisResult == null) {
        break missingId;
      }

      id = R.id.bottom_item_layout_1;
      ConstraintLayout bottomItemLayout1 = rootView.findViewById(id);
      if (bottomItemLayout1 == null) {
        break missingId;
      }

      id = R.id.circle_point;
      DrawCircle circlePoint = rootView.findViewById(id);
      if (circlePoint == null) {
        break missingId;
      }

      // Uses the root itself instead of a lookup. A root that is not a ConstraintLayout fails here
      // with ClassCastException, before the later ids are checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.ecg_data_error;
      TextView ecgDataError = rootView.findViewById(id);
      if (ecgDataError == null) {
        break missingId;
      }

      id = R.id.ecg_heart_avg_1;
      TextView ecgHeartAvg1 = rootView.findViewById(id);
      if (ecgHeartAvg1 == null) {
        break missingId;
      }

      id = R.id.ecg_test_time_1;
      TextView ecgTestTime1 = rootView.findViewById(id);
      if (ecgTestTime1 == null) {
        break missingId;
      }

      id = R.id.ecg_use_edit_icon;
      ImageView ecgUseEditIcon = rootView.findViewById(id);
      if (ecgUseEditIcon == null) {
        break missingId;
      }

      id = R.id.ecg_use_edit_note;
      ImageView ecgUseEditNote = rootView.findViewById(id);
      if (ecgUseEditNote == null) {
        break missingId;
      }

      id = R.id.ecg_use_note;
      EditText ecgUseNote = rootView.findViewById(id);
      if (ecgUseNote == null) {
        break missingId;
      }

      id = R.id.item_ecg_note;
      TextView itemEcgNote = rootView.findViewById(id);
      if (itemEcgNote == null) {
        break missingId;
      }

      id = R.id.top_layout_1;
      ConstraintLayout topLayout1 = rootView.findViewById(id);
      if (topLayout1 == null) {
        break missingId;
      }

      return new SportModuleItemEcgLayoutBinding((ConstraintLayout) rootView, aiAnalysisContent,
          aiAnalysisDown, aiAnalysisItem, aiAnalysisResult, bottomItemLayout1, circlePoint,
          constraintLayout, ecgDataError, ecgHeartAvg1, ecgTestTime1, ecgUseEditIcon,
          ecgUseEditNote, ecgUseNote, itemEcgNote, topLayout1);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
