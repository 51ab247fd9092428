/*
 * Binds the device_module_ctp_upgrade_main layout, whose root is a ConstraintLayout, to typed
 * fields. inflate builds the tree, and bind checks eight ids in a fixed order, from
 * ctp_can_not_upgrade to ctp_type_status_txt. bind stops at the first missing id with a
 * NullPointerException carrying its resource name. ctpCanNotUpgrade and ctpCanUpgrade are
 * themselves ConstraintLayout containers inside the root, not single widgets.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;

public final class DeviceModuleCtpUpgradeMainBinding implements ViewBinding {
  /**
   * The inflated root; getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView ctpTypeStatusTxt;

  /**
   * Reached only through bind, after every view has been found.
   */
  private DeviceModuleCtpUpgradeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctpCanNotUpgrade,
      @NonNull ConstraintLayout ctpCanUpgrade,
      @NonNull ProgressBar ctpProgress,
      @NonNull TextView ctpStatusBtn,
      @NonNull ImageView ctpStatusImg,
      @NonNull TextView ctpStatusTxt,
      @NonNull TextView ctpTextView,
      @NonNull TextView ctpTypeStatusTxt) {
    this.rootView = rootView;
    this.ctpCanNotUpgrade = ctpCanNotUpgrade;
    this.ctpCanUpgrade = ctpCanUpgrade;
    this.ctpProgress = ctpProgress;
    this.ctpStatusBtn = ctpStatusBtn;
    this.ctpStatusImg = ctpStatusImg;
    this.ctpStatusTxt = ctpStatusTxt;
    this.ctpTextView = ctpTextView;
    this.ctpTypeStatusTxt = ctpTypeStatusTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleCtpUpgradeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleCtpUpgradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always receives the layout root itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.device_module_ctp_upgrade_main, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which also requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleCtpUpgradeMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so the error below can name the view that failed; with
      // ctp_progress missing, for example, ctp_status_btn and the rest are not looked up.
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

      id = R.id.ctp_type_status_txt;
      TextView ctpTypeStatusTxt = rootView.findViewById(id);
      if (ctpTypeStatusTxt == null) {
        break missingId;
      }

      return new DeviceModuleCtpUpgradeMainBinding((ConstraintLayout) rootView, ctpCanNotUpgrade,
          ctpCanUpgrade, ctpProgress, ctpStatusBtn, ctpStatusImg, ctpStatusTxt, ctpTextView,
          ctpTypeStatusTxt);
    }
    // getResourceName resolves the stored id through the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
