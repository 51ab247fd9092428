/*
 * Binds the device_module_dial_image_layout, a RelativeLayout holding one ImageView;
 * ActivityDialFreeBinding also binds it as its included head image. bind needs only
 * image_inside_layout to be present.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;

public final class DeviceModuleDialImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageInsideLayout;

  /**
   * Not looked up by id: bind fills it with the root itself, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout imageOutsideLayout;

  private DeviceModuleDialImageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageInsideLayout,
      @NonNull RelativeLayout imageOutsideLayout) {
    this.rootView = rootView;
    this.imageInsideLayout = imageInsideLayout;
    this.imageOutsideLayout = imageOutsideLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleDialImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleDialImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_module_dial_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleDialImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required lookup; if it fails, the exception below names image_inside_layout.
      id = R.id.image_inside_layout;
      ImageView imageInsideLayout = rootView.findViewById(id);
      if (imageInsideLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another class throws
      // ClassCastException instead of the missing-id error.
      RelativeLayout imageOutsideLayout = (RelativeLayout) rootView;

      return new DeviceModuleDialImageLayoutBinding((RelativeLayout) rootView, imageInsideLayout,
          imageOutsideLayout);
    }
    // Reached only when the image lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
