/*
 * Binds the swim item layout, whose root is a FlexboxLayout with no child lookups. bind checks the
 * root for null and exposes it both through getRoot() and through the flexboxLayout field, which
 * refer to one view.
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

public final class SportModuleSwimItemBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  private SportModuleSwimItemBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout flexboxLayout) {
    this.rootView = rootView;
    this.flexboxLayout = flexboxLayout;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleSwimItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleSwimItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the FlexboxLayout root itself even when a parent is
    // given.
    View root = inflater.inflate(R.layout.sport_module_swim_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleSwimItemBinding bind(@NonNull View rootView) {
    // Since bind looks up no children, this check is what turns a null root into a
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flexboxLayout is the root view under a second name, not a separate child.
    FlexboxLayout flexboxLayout = (FlexboxLayout) rootView;

    // The cast throws ClassCastException if the root is not a FlexboxLayout.
    return new SportModuleSwimItemBinding((FlexboxLayout) rootView, flexboxLayout);
  }
}
