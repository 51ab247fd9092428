/*
 * Holds the root LinearLayout of one inflated item layout and eight child views, one of them the
 * ShSwitchView class from lib_common. Instances come from inflate, which builds the view tree, or
 * from bind on an existing tree. bind resolves each id in turn, stops at the first missing one,
 * and reports its resource name in a NullPointerException. The fields never change after
 * construction.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;
import com.pelmenex.lib_common.views.ShSwitchView;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class DeviceModuleSwitchItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout containerRl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView contentTv2;

  /**
   * Typed as plain View, so any kind of view with this id satisfies the binding.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView iconImag;

  @NonNull
  public final ImageView rightImag;

  /**
   * Bound as the ShSwitchView type, so a view with this id of any other class fails in bind.
   */
  @NonNull
  public final ShSwitchView switchBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Every argument was checked for null in bind before this constructor runs.
   */
  private DeviceModuleSwitchItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerRl, @NonNull TextView contentTv,
      @NonNull TextView contentTv2, @NonNull View divideLine, @NonNull ImageView iconImag,
      @NonNull ImageView rightImag, @NonNull ShSwitchView switchBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.containerRl = containerRl;
    this.contentTv = contentTv;
    this.contentTv2 = contentTv2;
    this.divideLine = divideLine;
    this.iconImag = iconImag;
    this.rightImag = rightImag;
    this.switchBtn = switchBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleSwitchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleSwitchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still applies the parent's layout params and
    // keeps the returned view as the item root. attachToParent true also needs a non-null parent.
    View root = inflater.inflate(R.layout.device_module_switch_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleSwitchItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container_rl;
      RelativeLayout containerRl = rootView.findViewById(id);
      if (containerRl == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.content_tv_2;
      TextView contentTv2 = rootView.findViewById(id);
      if (contentTv2 == null) {
        break missingId;
      }

      id = R.id.divide_line;
      // Unlike the other lookups, any View with this id passes, so only its absence can fail here.
      View divideLine = rootView.findViewById(id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.icon_imag;
      ImageView iconImag = rootView.findViewById(id);
      if (iconImag == null) {
        break missingId;
      }

      id = R.id.right_imag;
      ImageView rightImag = rootView.findViewById(id);
      if (rightImag == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      // findViewById is generic, so the type check happens at this assignment: a view with this id
      // that is not a ShSwitchView throws ClassCastException, not the missing-view error.
      ShSwitchView switchBtn = rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws after all eight lookups have
      // passed.
      return new DeviceModuleSwitchItemLayoutBinding((LinearLayout) rootView, containerRl,
          contentTv, contentTv2, divideLine, iconImag, rightImag, switchBtn, titleTv);
    }
    // getResourceName turns the failed numeric id into its package:id/name form for the message,
    // and throws Resources.NotFoundException if the id is not known.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
