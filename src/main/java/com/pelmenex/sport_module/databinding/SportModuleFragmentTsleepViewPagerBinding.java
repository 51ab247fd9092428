/*
 * Binds layout sport_module_fragment_tsleep_view_pager, whose FrameLayout root must hold a
 * RecyclerView with id rvp_sleep. inflate builds the tree and optionally attaches it; bind then
 * looks up that one child and returns the binding or throws naming its id.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;

public final class SportModuleFragmentTsleepViewPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null after bind; no adapter or layout manager is set here, so those are left to the
   * caller.
   */
  @NonNull
  public final RecyclerView rvpSleep;

  private SportModuleFragmentTsleepViewPagerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvpSleep) {
    this.rootView = rootView;
    this.rvpSleep = rvpSleep;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleFragmentTsleepViewPagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleFragmentTsleepViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView follows if requested, so bind sees the same tree either
    // way.
    View root = inflater.inflate(R.layout.sport_module_fragment_tsleep_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleFragmentTsleepViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvp_sleep;
      RecyclerView rvpSleep = rootView.findViewById(id);
      if (rvpSleep == null) {
        break missingId;
      }

      // The FrameLayout cast happens last, so a missing rvp_sleep is reported before a wrong root
      // type.
      return new SportModuleFragmentTsleepViewPagerBinding((FrameLayout) rootView, rvpSleep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
