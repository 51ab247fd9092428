/*
 * Gives typed access to the single FrameLayout inside the my_module_delete_user_main layout, whose
 * root must be a ConstraintLayout. Inflation goes through the three-argument inflate, which always
 * ends in bind; bind performs the only lookup and throws a NullPointerException carrying the
 * resource name when the frame is absent.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.my_module.R;

public final class MyModuleDeleteUserMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout deleteUserFrame;

  private MyModuleDeleteUserMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout deleteUserFrame) {
    this.rootView = rootView;
    this.deleteUserFrame = deleteUserFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleDeleteUserMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleDeleteUserMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_module_delete_user_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleDeleteUserMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete_user_frame;
      FrameLayout deleteUserFrame = rootView.findViewById(id);
      if (deleteUserFrame == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException when the layout root is not a
      // ConstraintLayout.
      return new MyModuleDeleteUserMainBinding((ConstraintLayout) rootView, deleteUserFrame);
    }
    // Reached only through the break above, when the frame lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
