/*
 * Gives typed access to the single RecyclerView in the sport_module_activity_gps_detail layout,
 * whose root is a LinearLayout. inflate creates the layout and passes its root to bind. bind
 * requires the swipe_target view and otherwise throws a NullPointerException naming that id.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;

public final class SportModuleActivityGpsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView swipeTarget;

  private SportModuleActivityGpsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView swipeTarget) {
    this.rootView = rootView;
    this.swipeTarget = swipeTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityGpsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityGpsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout root itself and the parent only
    // supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.sport_module_activity_gps_detail, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityGpsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is required, so the block breaks only when swipe_target is absent, and id is
    // then R.id.swipe_target.
    missingId: {
      id = R.id.swipe_target;
      RecyclerView swipeTarget = rootView.findViewById(id);
      if (swipeTarget == null) {
        break missingId;
      }

      // This cast succeeds only when the root is a LinearLayout.
      return new SportModuleActivityGpsDetailBinding((LinearLayout) rootView, swipeTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
