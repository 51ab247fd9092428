/*
 * Wraps one inflated layout and holds fixed references to fifteen of its child views: two buttons,
 * a list, two containers, a progress bar and several text and image views. Callers get an instance
 * either from inflate, which builds the layout and hands the new view to bind, or from bind
 * directly on a view they already have. bind looks up every required child in a fixed order and
 * fails at the first one it cannot find. Once built, the instance only returns the references it
 * was given and keeps no other state.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class DeviceModuleJlUpgradeMainBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button beginUpBtn;

  @NonNull
  public final RecyclerView contractSelectRecycle;

  /**
   * This container and ctpCanUpgrade are separate views; the binding only holds them, so any
   * showing or hiding of either is up to callers.
   */
  @NonNull
  public final ConstraintLayout ctpCanNotUpgrade;

  @NonNull
  public final ConstraintLayout ctpCanUpgrade;

  @NonNull
  public final ProgressBar ctpProgress;

  @NonNull
  public final TextView ctpStatusBtn;

  @NonNull
  public final ImageView ctpStatusImg;

  @NonNull
  public final TextView ctpStatusTxt;

  @NonNull
  public final TextView ctpTextView;

  @NonNull
  public final TextView ctpTipContentText;

  @NonNull
  public final TextView ctpTipTitleText;

  @NonNull
  public final TextView ctpTypeStatusTxt;

  @NonNull
  public final ImageView ctpUploadImg;

  @NonNull
  public final TextView selectFilePath;

  @NonNull
  public final Button selectMyFile;

  /**
   * Private, so bind is the only way an instance is made, and that happens only after every
   * reference has been found to be non-null.
   */
  private DeviceModuleJlUpgradeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button beginUpBtn, @NonNull RecyclerView contractSelectRecycle,
      @NonNull ConstraintLayout ctpCanNotUpgrade, @NonNull ConstraintLayout ctpCanUpgrade,
      @NonNull ProgressBar ctpProgress, @NonNull TextView ctpStatusBtn,
      @NonNull ImageView ctpStatusImg, @NonNull TextView ctpStatusTxt, @NonNull TextView ctpTextView,
      @NonNull TextView ctpTipContentText, @NonNull TextView ctpTipTitleText,
      @NonNull TextView ctpTypeStatusTxt, @NonNull ImageView ctpUploadImg,
      @NonNull TextView selectFilePath, @NonNull Button selectMyFile) {
    this.rootView = rootView;
    this.beginUpBtn = beginUpBtn;
    this.contractSelectRecycle = contractSelectRecycle;
    this.ctpCanNotUpgrade = ctpCanNotUpgrade;
    this.ctpCanUpgrade = ctpCanUpgrade;
    this.ctpProgress = ctpProgress;
    this.ctpStatusBtn = ctpStatusBtn;
    this.ctpStatusImg = ctpStatusImg;
    this.ctpStatusTxt = ctpStatusTxt;
    this.ctpTextView = ctpTextView;
    this.ctpTipContentText = ctpTipContentText;
    this.ctpTipTitleText = ctpTipTitleText;
    this.ctpTypeStatusTxt = ctpTypeStatusTxt;
    this.ctpUploadImg = ctpUploadImg;
    this.selectFilePath = selectFilePath;
    this.selectMyFile = selectMyFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to resolve the root element's layout_
   * attributes against, so those are dropped.
   */
  @NonNull
  public static DeviceModuleJlUpgradeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleJlUpgradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attachToRoot stays
    // false because with true LayoutInflater returns the parent instead of the new view, and bind
    // needs the new view.
    View root = inflater.inflate(R.layout.device_module_jl_upgrade_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw here, and that happens after root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Each findViewById call searches rootView and its descendants, so the required views may be
   * nested at any depth.
   */
  @NonNull
  public static DeviceModuleJlUpgradeMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so if both beginUpBtn and selectMyFile are missing, the
      // message names only beginUpBtn.
      id = R.id.beginUpBtn;
      Button beginUpBtn = rootView.findViewById(id);
      if (beginUpBtn == null) {
        break missingId;
      }

      id = R.id.contractSelectRecycle;
      RecyclerView contractSelectRecycle = rootView.findViewById(id);
      if (contractSelectRecycle == null) {
        break missingId;
      }

      id = R.id.ctp_can_not_upgrade;
      ConstraintLayout ctpCanNotUpgrade = rootView.findViewById(id);
      if (ctpCanNotUpgrade == null) {
        break missingId;
      }

      id = R.id.ctp_can_upgrade;
      ConstraintLayout ctpCanUpgrade = rootView.findViewById(id);
      if (ctpCanUpgrade == null) {
        break missingId;
      }

      id = R.id.ctp_progress;
      ProgressBar ctpProgress = rootView.findViewById(id);
      if (ctpProgress == null) {
        break missingId;
      }

      id = R.id.ctp_status_btn;
      TextView ctpStatusBtn = rootView.findViewById(id);
      if (ctpStatusBtn == null) {
        break missingId;
      }

      id = R.id.ctp_status_img;
      ImageView ctpStatusImg = rootView.findViewById(id);
      if (ctpStatusImg == null) {
        break missingId;
      }

      id = R.id.ctp_status_txt;
      TextView ctpStatusTxt = rootView.findViewById(id);
      if (ctpStatusTxt == null) {
        break missingId;
      }

      id = R.id.ctp_text_view;
      TextView ctpTextView = rootView.findViewById(id);
      if (ctpTextView == null) {
        break missingId;
      }

      id = R.id.ctp_tip_content_text;
      TextView ctpTipContentText = rootView.findViewById(id);
      if (ctpTipContentText == null) {
        break missingId;
      }

      id = R.id.ctp_tip_title_text;
      TextView ctpTipTitleText = rootView.findViewById(id);
      if (ctpTipTitleText == null) {
        break missingId;
      }

      id = R.id.ctp_type_status_txt;
      TextView ctpTypeStatusTxt = rootView.findViewById(id);
      if (ctpTypeStatusTxt == null) {
        break missingId;
      }

      id = R.id.ctp_upload_img;
      ImageView ctpUploadImg = rootView.findViewById(id);
      if (ctpUploadImg == null) {
        break missingId;
      }

      id = R.id.selectFilePath;
      TextView selectFilePath = rootView.findViewById(id);
      if (selectFilePath == null) {
        break missingId;
      }

      id = R.id.selectMyFile;
      Button selectMyFile = rootView.findViewById(id);
      if (selectMyFile == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed in is not a ConstraintLayout, even
      // when every child was found.
      return new DeviceModuleJlUpgradeMainBinding((ConstraintLayout) rootView, beginUpBtn,
          contractSelectRecycle, ctpCanNotUpgrade, ctpCanUpgrade, ctpProgress, ctpStatusBtn,
          ctpStatusImg, ctpStatusTxt, ctpTextView, ctpTipContentText, ctpTipTitleText,
          ctpTypeStatusTxt, ctpUploadImg, selectFilePath, selectMyFile);
    }
    // Reached only by a break, so id still holds the id that failed. getResourceName returns the
    // full package:id/name form and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
