/*
 * Resolves the six views of the sport_module_item_stress_detail layout and keeps them in final
 * fields of one object. Both inflate overloads build the tree and pass its root to bind. bind
 * looks each view up by ID and either returns a filled instance or throws NullPointerException
 * naming the first ID not found. The root must be a ConstraintLayout for the final cast in bind to
 * succeed.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.lib_common.views.fatigueview3.DrawCircle;
import com.pelmenex.sport_module.R;

public final class SportModuleItemStressDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout relativeValue;

  /**
   * Typed as DrawCircle, so the view under R.id.stress_color_view must be of that class for the
   * inferred cast in bind.
   */
  @NonNull
  public final DrawCircle stressColorView;

  @NonNull
  public final TextView stressTypeView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View viewLine;

  private SportModuleItemStressDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout relativeValue, @NonNull DrawCircle stressColorView,
      @NonNull TextView stressTypeView, @NonNull TextView tvTime, @NonNull TextView tvValue,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.relativeValue = relativeValue;
    this.stressColorView = stressColorView;
    this.stressTypeView = stressTypeView;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleItemStressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleItemStressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent while
    // keeping the returned view the layout root that bind expects; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.sport_module_item_stress_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleItemStressDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves id naming the missing view. For
    // example, a layout lacking tv_time exits here with id equal to R.id.tv_time and never
    // searches for tv_value or view_line.
    missingId: {
      id = R.id.relative_value;
      RelativeLayout relativeValue = rootView.findViewById(id);
      if (relativeValue == null) {
        break missingId;
      }

      id = R.id.stress_color_view;
      DrawCircle stressColorView = rootView.findViewById(id);
      if (stressColorView == null) {
        break missingId;
      }

      id = R.id.stress_type_view;
      TextView stressTypeView = rootView.findViewById(id);
      if (stressTypeView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is another type, even
      // though all six lookups passed.
      return new SportModuleItemStressDetailBinding((ConstraintLayout) rootView, relativeValue,
          stressColorView, stressTypeView, tvTime, tvValue, viewLine);
    }
    // Converts the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
