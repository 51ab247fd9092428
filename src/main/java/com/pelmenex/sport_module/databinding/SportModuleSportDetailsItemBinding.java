/*
 * Binds one sport details item: a ConstraintLayout root with three section containers (calories,
 * distance, step), an image, and text views for values, units, run label and time. Three of the
 * value views are MyTextView, and the rest are plain TextView or ImageView. inflate loads the
 * layout and passes its root to bind, which resolves twelve children by id. It returns an
 * immutable holder, or throws a NullPointerException naming the first id it cannot find. Callers
 * that reuse item views can call bind on an existing root instead of inflating again.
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
import com.pelmenex.sport_module.view.MyTextView;

public final class SportModuleSportDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCalories;

  @NonNull
  public final ConstraintLayout clDistance;

  @NonNull
  public final ConstraintLayout clStep;

  @NonNull
  public final TextView detailsItemCalUnit;

  @NonNull
  public final MyTextView detailsItemCalories;

  @NonNull
  public final MyTextView detailsItemDistance;

  @NonNull
  public final ImageView detailsItemImg;

  @NonNull
  public final TextView detailsItemRun;

  @NonNull
  public final MyTextView detailsItemStep;

  @NonNull
  public final TextView detailsItemStepUnit;

  @NonNull
  public final TextView detailsItemTime;

  @NonNull
  public final TextView detailsItemUnit;

  private SportModuleSportDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCalories, @NonNull ConstraintLayout clDistance,
      @NonNull ConstraintLayout clStep, @NonNull TextView detailsItemCalUnit,
      @NonNull MyTextView detailsItemCalories, @NonNull MyTextView detailsItemDistance,
      @NonNull ImageView detailsItemImg, @NonNull TextView detailsItemRun,
      @NonNull MyTextView detailsItemStep, @NonNull TextView detailsItemStepUnit,
      @NonNull TextView detailsItemTime, @NonNull TextView detailsItemUnit) {
    this.rootView = rootView;
    this.clCalories = clCalories;
    this.clDistance = clDistance;
    this.clStep = clStep;
    this.detailsItemCalUnit = detailsItemCalUnit;
    this.detailsItemCalories = detailsItemCalories;
    this.detailsItemDistance = detailsItemDistance;
    this.detailsItemImg = detailsItemImg;
    this.detailsItemRun = detailsItemRun;
    this.detailsItemStep = detailsItemStep;
    this.detailsItemStepUnit = detailsItemStepUnit;
    this.detailsItemTime = detailsItemTime;
    this.detailsItemUnit = detailsItemUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleSportDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleSportDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this item's root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.sport_module_sport_details_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleSportDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one error exit: each lookup stores its id first, so a break leaves
    // id naming the failed view, for example R.id.details_item_img when only the image is absent.
    missingId: {
      id = R.id.cl_calories;
      // Container lookups run first, so a missing container is reported before any missing text or
      // image view.
      ConstraintLayout clCalories = rootView.findViewById(id);
      if (clCalories == null) {
        break missingId;
      }

      id = R.id.cl_distance;
      ConstraintLayout clDistance = rootView.findViewById(id);
      if (clDistance == null) {
        break missingId;
      }

      id = R.id.cl_step;
      ConstraintLayout clStep = rootView.findViewById(id);
      if (clStep == null) {
        break missingId;
      }

      id = R.id.details_item_cal_unit;
      TextView detailsItemCalUnit = rootView.findViewById(id);
      if (detailsItemCalUnit == null) {
        break missingId;
      }

      id = R.id.details_item_calories;
      // The result is cast to MyTextView through the generic findViewById, so a plain TextView
      // under this id throws ClassCastException instead of being treated as missing.
      MyTextView detailsItemCalories = rootView.findViewById(id);
      if (detailsItemCalories == null) {
        break missingId;
      }

      id = R.id.details_item_distance;
      MyTextView detailsItemDistance = rootView.findViewById(id);
      if (detailsItemDistance == null) {
        break missingId;
      }

      id = R.id.details_item_img;
      // Only view in this layout looked up as ImageView; a view of another type with this id
      // throws ClassCastException at the assignment.
      ImageView detailsItemImg = rootView.findViewById(id);
      if (detailsItemImg == null) {
        break missingId;
      }

      id = R.id.details_item_run;
      TextView detailsItemRun = rootView.findViewById(id);
      if (detailsItemRun == null) {
        break missingId;
      }

      id = R.id.details_item_step;
      // The step value uses the same MyTextView type as calories and distance, so the same type
      // rule applies to this id.
      MyTextView detailsItemStep = rootView.findViewById(id);
      if (detailsItemStep == null) {
        break missingId;
      }

      id = R.id.details_item_step_unit;
      TextView detailsItemStepUnit = rootView.findViewById(id);
      if (detailsItemStepUnit == null) {
        break missingId;
      }

      id = R.id.details_item_time;
      TextView detailsItemTime = rootView.findViewById(id);
      if (detailsItemTime == null) {
        break missingId;
      }

      id = R.id.details_item_unit;
      // Last lookup; when it succeeds, all twelve references are non-null and construction below
      // cannot fail on a missing child.
      TextView detailsItemUnit = rootView.findViewById(id);
      if (detailsItemUnit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child lookup has already succeeded.
      return new SportModuleSportDetailsItemBinding((ConstraintLayout) rootView, clCalories,
          clDistance, clStep, detailsItemCalUnit, detailsItemCalories, detailsItemDistance,
          detailsItemImg, detailsItemRun, detailsItemStep, detailsItemStepUnit, detailsItemTime,
          detailsItemUnit);
    }
    // getResourceName maps the failed numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
