/*
 * Binds the sport_module_active_today_frag layout, whose NestedScrollView root must contain a
 * RecyclerView with id active_today_rcy. inflate creates the tree and hands it to bind. bind
 * checks for that child, casts the root, and stores both through the private constructor. A
 * missing child or a root of another type ends in an exception instead of a binding.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;

public final class SportModuleActiveTodayFragBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView activeTodayRcy;

  private SportModuleActiveTodayFragBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView activeTodayRcy) {
    this.rootView = rootView;
    this.activeTodayRcy = activeTodayRcy;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActiveTodayFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActiveTodayFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand gives the root its parent's layout params
    // either way; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.sport_module_active_today_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActiveTodayFragBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.active_today_rcy;
      // A view under this id that is not a RecyclerView throws ClassCastException here rather than
      // reaching the missing-view message.
      RecyclerView activeTodayRcy = rootView.findViewById(id);
      if (activeTodayRcy == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a NestedScrollView.
      return new SportModuleActiveTodayFragBinding((NestedScrollView) rootView, activeTodayRcy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
