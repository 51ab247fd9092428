/*
 * Holds typed references to the views of the my_module_delete_frg3 layout: two Buttons, a CheckBox
 * and a LinearLayout under a ConstraintLayout root. Either inflate overload builds the view tree
 * and passes it to bind, which looks up each child by ID and throws a NullPointerException naming
 * the first ID it cannot find. Fields are final and set only by the private constructor, so
 * instances come from inflate or bind.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.my_module.R;

public final class MyModuleDeleteFrg3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteFra3Btn1;

  @NonNull
  public final Button deleteFra3Btn2;

  @NonNull
  public final CheckBox deleteFra3Check;

  @NonNull
  public final LinearLayout deleteFra3OkLayout;

  private MyModuleDeleteFrg3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button deleteFra3Btn1, @NonNull Button deleteFra3Btn2,
      @NonNull CheckBox deleteFra3Check, @NonNull LinearLayout deleteFra3OkLayout) {
    this.rootView = rootView;
    this.deleteFra3Btn1 = deleteFra3Btn1;
    this.deleteFra3Btn2 = deleteFra3Btn2;
    this.deleteFra3Check = deleteFra3Check;
    this.deleteFra3OkLayout = deleteFra3OkLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleDeleteFrg3Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleDeleteFrg3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards makes this return the layout root rather
    // than the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.my_module_delete_frg3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleDeleteFrg3Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID not found, in the
    // order listed below.
    missingId: {
      id = R.id.deleteFra3Btn1;
      Button deleteFra3Btn1 = rootView.findViewById(id);
      if (deleteFra3Btn1 == null) {
        break missingId;
      }

      id = R.id.deleteFra3Btn2;
      Button deleteFra3Btn2 = rootView.findViewById(id);
      if (deleteFra3Btn2 == null) {
        break missingId;
      }

      id = R.id.deleteFra3Check;
      CheckBox deleteFra3Check = rootView.findViewById(id);
      if (deleteFra3Check == null) {
        break missingId;
      }

      id = R.id.deleteFra3OkLayout;
      LinearLayout deleteFra3OkLayout = rootView.findViewById(id);
      if (deleteFra3OkLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new MyModuleDeleteFrg3Binding((ConstraintLayout) rootView, deleteFra3Btn1,
          deleteFra3Btn2, deleteFra3Check, deleteFra3OkLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
