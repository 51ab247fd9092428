/*
 * Holds the root and four text views of one inflated layout, found by id. inflate builds the view
 * tree and passes it to bind, which checks the four ids in order and throws naming the first one
 * missing.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class DeviceModuleSettingNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvNoRemind;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTips;

  /**
   * Private: instances come only from bind, after all four lookups succeed.
   */
  private DeviceModuleSettingNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvIgnore, @NonNull TextView tvNoRemind, @NonNull TextView tvOpen,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvIgnore = tvIgnore;
    this.tvNoRemind = tvNoRemind;
    this.tvOpen = tvOpen;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleSettingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleSettingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand, so the view returned from
    // inflation is the new root and not the parent.
    View root = inflater.inflate(R.layout.device_module_setting_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleSettingNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if tv_open and tv_tips are both absent, only
      // tv_open is reported.
      id = R.id.tv_ignore;
      TextView tvIgnore = rootView.findViewById(id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_no_remind;
      TextView tvNoRemind = rootView.findViewById(id);
      if (tvNoRemind == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new DeviceModuleSettingNotificationBinding((ConstraintLayout) rootView, tvIgnore,
          tvNoRemind, tvOpen, tvTips);
    }
    // id holds the value from the failed lookup, because every path out of the block except the
    // return is a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
