/*
 * Wraps the device_module_activity_hardware_success layout, a RelativeLayout root with two
 * buttons, an image and two text views, in an object with one final field per view. Inflation goes
 * through the inflate overloads, which hand the new tree to bind. bind looks up the five children
 * in order and returns an instance only if all exist; otherwise it throws a NullPointerException
 * naming the missing id.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;

public final class DeviceModuleActivityHardwareSuccessBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its type fixes the root the layout must have.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btNo;

  @NonNull
  public final Button btYes;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvCompleteTip;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private DeviceModuleActivityHardwareSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btNo, @NonNull Button btYes, @NonNull ImageView ivImg,
      @NonNull TextView tvComplete, @NonNull TextView tvCompleteTip) {
    this.rootView = rootView;
    this.btNo = btNo;
    this.btYes = btYes;
    this.ivImg = ivImg;
    this.tvComplete = tvComplete;
    this.tvCompleteTip = tvCompleteTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivityHardwareSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the inflated tree unattached; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityHardwareSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the parent for layout params only; attaching is handled by the next step when the
    // flag is set.
    View root = inflater.inflate(R.layout.device_module_activity_hardware_success, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityHardwareSuccessBinding bind(@NonNull View rootView) {
    int id;
    // If bt_no is missing, the error names bt_no even when later views are also missing, because
    // the block breaks at the first null.
    missingId: {
      id = R.id.bt_no;
      Button btNo = rootView.findViewById(id);
      if (btNo == null) {
        break missingId;
      }

      id = R.id.bt_yes;
      Button btYes = rootView.findViewById(id);
      if (btYes == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_complete_tip;
      TextView tvCompleteTip = rootView.findViewById(id);
      if (tvCompleteTip == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException for any other root type.
      return new DeviceModuleActivityHardwareSuccessBinding((RelativeLayout) rootView, btNo, btYes,
          ivImg, tvComplete, tvCompleteTip);
    }
    // Converts the id left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
