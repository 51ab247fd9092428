/*
 * Wraps the phone_email_main layout, exposing its root LinearLayout and five child views as typed
 * final fields. Both inflate overloads end in bind, which looks each child up by id in a fixed
 * order. It builds the holder only when every lookup succeeds, and otherwise throws with the name
 * of the first id it could not find.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.my_module.R;

public final class PhoneEmailMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View changeView;

  @NonNull
  public final LinearLayout passwordFather;

  @NonNull
  public final CheckBox phoneEmailClear;

  @NonNull
  public final EditText phoneEmailEdit;

  @NonNull
  public final Button phoneEmailOk;

  private PhoneEmailMainBinding(@NonNull LinearLayout rootView, @NonNull View changeView,
      @NonNull LinearLayout passwordFather, @NonNull CheckBox phoneEmailClear,
      @NonNull EditText phoneEmailEdit, @NonNull Button phoneEmailOk) {
    this.rootView = rootView;
    this.changeView = changeView;
    this.passwordFather = passwordFather;
    this.phoneEmailClear = phoneEmailClear;
    this.phoneEmailEdit = phoneEmailEdit;
    this.phoneEmailOk = phoneEmailOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneEmailMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and is not
    // attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneEmailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout params.
    // With true, the inflater would return the parent, and bind would then search the parent
    // instead of the layout root.
    View root = inflater.inflate(R.layout.phone_email_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneEmailMainBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first view that is missing.
    int id;
    // For example, if password_father is absent, change_view has already been found, id now holds
    // R.id.password_father, and the break skips the constructor.
    missingId: {
      id = R.id.change_view;
      View changeView = rootView.findViewById(id);
      if (changeView == null) {
        break missingId;
      }

      id = R.id.password_father;
      LinearLayout passwordFather = rootView.findViewById(id);
      if (passwordFather == null) {
        break missingId;
      }

      id = R.id.phone_email_clear;
      CheckBox phoneEmailClear = rootView.findViewById(id);
      if (phoneEmailClear == null) {
        break missingId;
      }

      id = R.id.phone_email_edit;
      EditText phoneEmailEdit = rootView.findViewById(id);
      if (phoneEmailEdit == null) {
        break missingId;
      }

      id = R.id.phone_email_ok;
      Button phoneEmailOk = rootView.findViewById(id);
      if (phoneEmailOk == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new PhoneEmailMainBinding((LinearLayout) rootView, changeView, passwordFather,
          phoneEmailClear, phoneEmailEdit, phoneEmailOk);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
