/*
 * Binds a layout with a linear layout, a button and an edit field under a ConstraintLayout root.
 * It follows the same path as the other bindings: inflate builds the tree and bind finds the three
 * views by ID in order. bind throws when one is missing, naming the first that failed.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.my_module.R;

public final class MyModuleDeleteFrg2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up with R.id.deleteFra1Layout, the same ID the other delete binding uses. IDs are
   * shared across layouts, and each binding searches only its own tree, so the two do not collide.
   */
  @NonNull
  public final LinearLayout deleteFra1Layout;

  @NonNull
  public final Button deleteFra2Btn;

  @NonNull
  public final EditText deleteUserEdit;

  private MyModuleDeleteFrg2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout deleteFra1Layout, @NonNull Button deleteFra2Btn,
      @NonNull EditText deleteUserEdit) {
    this.rootView = rootView;
    this.deleteFra1Layout = deleteFra1Layout;
    this.deleteFra2Btn = deleteFra2Btn;
    this.deleteUserEdit = deleteUserEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleDeleteFrg2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleDeleteFrg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; a true attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.my_module_delete_frg2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleDeleteFrg2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Lookups run in field order, so deleteFra1Layout is reported first if several views are
    // missing.
    missingId: {
      id = R.id.deleteFra1Layout;
      LinearLayout deleteFra1Layout = rootView.findViewById(id);
      if (deleteFra1Layout == null) {
        break missingId;
      }

      id = R.id.deleteFra2Btn;
      Button deleteFra2Btn = rootView.findViewById(id);
      if (deleteFra2Btn == null) {
        break missingId;
      }

      id = R.id.delete_user_edit;
      EditText deleteUserEdit = rootView.findViewById(id);
      if (deleteUserEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new MyModuleDeleteFrg2Binding((ConstraintLayout) rootView, deleteFra1Layout,
          deleteFra2Btn, deleteUserEdit);
    }
    // The message carries the full "package:id/entry" resource name of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
