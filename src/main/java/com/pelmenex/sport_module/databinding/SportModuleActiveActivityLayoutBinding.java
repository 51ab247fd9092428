/*
 * Binds sport_module_active_activity_layout, a RelativeLayout root holding a FrameLayout
 * (calculate_frag_container) and a NoScrollViewPager (today_frag_vp). inflate creates the tree and
 * hands the root to bind. bind finds the FrameLayout, then the pager, and returns both with the
 * root, or throws a NullPointerException naming the first ID not found.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.view.NoScrollViewPager;

public final class SportModuleActiveActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout calculateFragContainer;

  /**
   * Typed as the module's NoScrollViewPager. The element with ID today_frag_vp must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NoScrollViewPager todayFragVp;

  private SportModuleActiveActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout calculateFragContainer, @NonNull NoScrollViewPager todayFragVp) {
    this.rootView = rootView;
    this.calculateFragContainer = calculateFragContainer;
    this.todayFragVp = todayFragVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActiveActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActiveActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_module_active_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActiveActivityLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.calculate_frag_container;
      FrameLayout calculateFragContainer = rootView.findViewById(id);
      if (calculateFragContainer == null) {
        break missingId;
      }

      id = R.id.today_frag_vp;
      NoScrollViewPager todayFragVp = rootView.findViewById(id);
      if (todayFragVp == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children are found, so a missing child
      // is reported before a wrong root type.
      return new SportModuleActiveActivityLayoutBinding((RelativeLayout) rootView,
          calculateFragContainer, todayFragVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
