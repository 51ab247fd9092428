/*
 * Binds the healthy data item layout, whose root is itself a FlexboxLayout. bind checks the root
 * for null and exposes it twice, as getRoot() and as the flexbox field, which are the same object.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pelmenex.sport_module.R;

public final class SportModuleRunActyMapHealthyDataItemBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout flexbox;

  private SportModuleRunActyMapHealthyDataItemBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout flexbox) {
    this.rootView = rootView;
    this.flexbox = flexbox;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleRunActyMapHealthyDataItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is returned unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleRunActyMapHealthyDataItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FlexboxLayout root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.sport_module_run_acty_map_healthy_data_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleRunActyMapHealthyDataItemBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so this check is the only rejection of a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The flexbox field is the root view, not a child found by id, so changes through either
    // reference affect the same view.
    FlexboxLayout flexbox = (FlexboxLayout) rootView;

    // The cast throws ClassCastException if the inflated root is not a FlexboxLayout.
    return new SportModuleRunActyMapHealthyDataItemBinding((FlexboxLayout) rootView, flexbox);
  }
}
