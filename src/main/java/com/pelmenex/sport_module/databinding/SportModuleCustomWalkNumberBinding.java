/*
 * Holds references to the four required children of layout sport_module_custom_walk_number under a
 * ConstraintLayout root; two of them are custom view types. inflate builds the tree and defers to
 * bind. bind checks the children in field order and constructs the binding only when all of them
 * are found.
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

import com.example.androidtest.sport.VariableNumbersView;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.view.MyTextView;

public final class SportModuleCustomWalkNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSegment;

  /**
   * Exposed with its concrete MyTextView type, so callers need no cast.
   */
  @NonNull
  public final MyTextView tvTarget;

  /**
   * Must be a VariableNumbersView in the layout, or the assignment in bind throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final VariableNumbersView walkNumber;

  private SportModuleCustomWalkNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvSegment, @NonNull MyTextView tvTarget,
      @NonNull VariableNumbersView walkNumber) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvSegment = tvSegment;
    this.tvTarget = tvTarget;
    this.walkNumber = walkNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleCustomWalkNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleCustomWalkNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from it, while addView
    // below controls attaching.
    View root = inflater.inflate(R.layout.sport_module_custom_walk_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleCustomWalkNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_segment;
      TextView tvSegment = rootView.findViewById(id);
      if (tvSegment == null) {
        break missingId;
      }

      id = R.id.tv_target;
      // A view with this id but another class does not count as missing: it is found and then
      // fails on the implicit cast of findViewById's generic result.
      MyTextView tvTarget = rootView.findViewById(id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.walkNumber;
      VariableNumbersView walkNumber = rootView.findViewById(id);
      if (walkNumber == null) {
        break missingId;
      }

      return new SportModuleCustomWalkNumberBinding((ConstraintLayout) rootView, ivIcon, tvSegment,
          tvTarget, walkNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
