/*
 * Binds a layout with one button and one linear layout under a ConstraintLayout root. inflate
 * passes the new tree to bind, which checks both IDs in turn and builds the holder only when both
 * exist. Otherwise bind throws, naming the missing ID.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.my_module.R;

public final class MyModuleDeleteFrg1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteFra1Btn;

  @NonNull
  public final LinearLayout deleteFra1Layout;

  private MyModuleDeleteFrg1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button deleteFra1Btn, @NonNull LinearLayout deleteFra1Layout) {
    this.rootView = rootView;
    this.deleteFra1Btn = deleteFra1Btn;
    this.deleteFra1Layout = deleteFra1Layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleDeleteFrg1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleDeleteFrg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a true attachToParent needs a non-null parent for the manual
    // addView.
    View root = inflater.inflate(R.layout.my_module_delete_frg1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleDeleteFrg1Binding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // deleteFra1Btn is checked first, so it is the ID reported when both views are missing.
    missingId: {
      id = R.id.deleteFra1Btn;
      Button deleteFra1Btn = rootView.findViewById(id);
      if (deleteFra1Btn == null) {
        break missingId;
      }

      id = R.id.deleteFra1Layout;
      LinearLayout deleteFra1Layout = rootView.findViewById(id);
      if (deleteFra1Layout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new MyModuleDeleteFrg1Binding((ConstraintLayout) rootView, deleteFra1Btn,
          deleteFra1Layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
