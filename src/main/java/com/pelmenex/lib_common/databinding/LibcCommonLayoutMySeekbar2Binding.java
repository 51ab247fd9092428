/*
 * Inflates or wraps a ConstraintLayout-rooted seek bar layout and resolves its thumb image and
 * recycler list by id into final fields. inflate delegates to bind, which checks the two ids in
 * order. bind throws a NullPointerException naming the first one it cannot find, and casts the
 * root only once both are found.
 */
package com.pelmenex.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.lib_common.R;

/**
 * View binding for the layout file {@code libc_common_layout_my_seekbar2.xml}.
 */
public final class LibcCommonLayoutMySeekbar2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final RecyclerView recyclerView;

  private LibcCommonLayoutMySeekbar2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivThumb, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibcCommonLayoutMySeekbar2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibcCommonLayoutMySeekbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.libc_common_layout_my_seekbar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibcCommonLayoutMySeekbar2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If iv_thumb is missing, recycler_view is never looked up and iv_thumb is the id reported.
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a wrong root type surfaces here as
      // ClassCastException.
      return new LibcCommonLayoutMySeekbar2Binding((ConstraintLayout) rootView, ivThumb,
          recyclerView);
    }
    // Resolves the failing id to its name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
