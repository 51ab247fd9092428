/*
 * Binds the my_module_delete_frg4 layout, a ConstraintLayout root with one LinearLayout and one
 * Button, to typed final fields. The inflate overloads create the view tree and pass it to bind,
 * which resolves both children by ID or throws a NullPointerException naming the one it could not
 * find.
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

public final class MyModuleDeleteFrg4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout deleteFra1Layout;

  @NonNull
  public final Button deleteFra4Btn;

  private MyModuleDeleteFrg4Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout deleteFra1Layout, @NonNull Button deleteFra4Btn) {
    this.rootView = rootView;
    this.deleteFra1Layout = deleteFra1Layout;
    this.deleteFra4Btn = deleteFra4Btn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleDeleteFrg4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleDeleteFrg4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards so the returned view is the layout root,
    // not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.my_module_delete_frg4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleDeleteFrg4Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the ID that failed, so
    // deleteFra1Layout is reported before deleteFra4Btn when both are absent.
    missingId: {
      id = R.id.deleteFra1Layout;
      LinearLayout deleteFra1Layout = rootView.findViewById(id);
      if (deleteFra1Layout == null) {
        break missingId;
      }

      id = R.id.deleteFra4Btn;
      Button deleteFra4Btn = rootView.findViewById(id);
      if (deleteFra4Btn == null) {
        break missingId;
      }

      return new MyModuleDeleteFrg4Binding((ConstraintLayout) rootView, deleteFra1Layout,
          deleteFra4Btn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
