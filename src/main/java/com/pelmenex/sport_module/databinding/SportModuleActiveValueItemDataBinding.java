/*
 * Binds the sport_module_active_value_item_data layout: a RelativeLayout root with a TextView
 * under id title and a WithUnitText under id value. inflate builds the tree, and bind finds title
 * and then value. The private constructor stores them, and the first missing id is reported by
 * name in a NullPointerException.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.view.WithUnitText;

public final class SportModuleActiveValueItemDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Typed as the module's WithUnitText, so the view under id value must be that class or a
   * subclass.
   */
  @NonNull
  public final WithUnitText value;

  private SportModuleActiveValueItemDataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView title, @NonNull WithUnitText value) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActiveValueItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActiveValueItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes the parent's layout params but is added only below; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.sport_module_active_value_item_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActiveValueItemDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // title is checked first, so if both ids are missing the message names title and value is
      // never searched.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      WithUnitText value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // Both lookups passed; the cast throws ClassCastException unless the root is a
      // RelativeLayout.
      return new SportModuleActiveValueItemDataBinding((RelativeLayout) rootView, title, value);
    }
    // Looks up the name of whichever id failed, so the message ends with ":id/title" or
    // ":id/value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
