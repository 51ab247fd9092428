/*
 * Binds the my_module_view_length_dialog_v2 layout, a ConstraintLayout root holding a MySeekBarV2
 * and two TextViews, to final typed fields. Either inflate overload builds the tree and calls
 * bind, which looks up seek_bar, tv_unit and tv_value in that order and throws a
 * NullPointerException naming the first ID not found.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.lib_common.views.seekbar.MySeekBarV2;
import com.pelmenex.my_module.R;

public final class MyModuleViewLengthDialogV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MySeekBarV2 seekBar;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private MyModuleViewLengthDialogV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MySeekBarV2 seekBar, @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleViewLengthDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleViewLengthDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView returns the layout root rather than the parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.my_module_view_length_dialog_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleViewLengthDialogV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.seek_bar;
      // MySeekBarV2 comes from lib_common; findViewById casts to it on assignment, so an element
      // of another class throws ClassCastException instead of breaking out.
      MySeekBarV2 seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // Any root other than a ConstraintLayout fails this cast.
      return new MyModuleViewLengthDialogV2Binding((ConstraintLayout) rootView, seekBar, tvUnit,
          tvValue);
    }
    // getResourceName converts the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
