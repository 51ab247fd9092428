/*
 * Inflates or wraps a RelativeLayout-rooted settings row and resolves its icons, texts, check box,
 * switch, container and divider by id into final fields. Both inflate overloads reach bind, which
 * does the lookups in field order and throws a NullPointerException naming the first id not found.
 * The root is exposed both by getRoot and by rootLayout. bind casts the root to RelativeLayout, so
 * a root of any other type fails with ClassCastException.
 */
package com.pelmenex.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.lib_common.R;

/**
 * View binding for the layout file {@code device_module_settingitem.xml}.
 */
public final class DeviceModuleSettingitemBinding implements ViewBinding {
  /**
   * The private root returned by getRoot. It is the same object as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firmwareTag;

  @NonNull
  public final ImageView ivLefticon;

  @NonNull
  public final ImageView ivRighticon;

  /**
   * Must be the AppCompat check box class or a subclass in the layout; a plain CheckBox at this id
   * fails the cast on assignment in bind.
   */
  @NonNull
  public final AppCompatCheckBox rightcheck;

  @NonNull
  public final FrameLayout rightlayout;

  /**
   * As with rightcheck, the view at this id must be a SwitchCompat, not the framework Switch, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat rightswitch;

  /**
   * The root itself, not a child looked up by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout settingSelect;

  @NonNull
  public final TextView tvLefttext;

  @NonNull
  public final TextView tvRighttext;

  @NonNull
  public final TextView tvToast;

  /**
   * Typed as plain View, so any view class at this id is accepted.
   */
  @NonNull
  public final View underline;

  private DeviceModuleSettingitemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView firmwareTag, @NonNull ImageView ivLefticon, @NonNull ImageView ivRighticon,
      @NonNull AppCompatCheckBox rightcheck, @NonNull FrameLayout rightlayout,
      @NonNull SwitchCompat rightswitch, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout settingSelect, @NonNull TextView tvLefttext,
      @NonNull TextView tvRighttext, @NonNull TextView tvToast, @NonNull View underline) {
    this.rootView = rootView;
    this.firmwareTag = firmwareTag;
    this.ivLefticon = ivLefticon;
    this.ivRighticon = ivRighticon;
    this.rightcheck = rightcheck;
    this.rightlayout = rightlayout;
    this.rightswitch = rightswitch;
    this.rootLayout = rootLayout;
    this.settingSelect = settingSelect;
    this.tvLefttext = tvLefttext;
    this.tvRighttext = tvRighttext;
    this.tvToast = tvToast;
    this.underline = underline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleSettingitemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleSettingitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only shapes layout params, and manual attachment
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.device_module_settingitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleSettingitemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Eleven ids are looked up in field order. The first one that is not found ends the search and is
    // the one reported.
    missingId: {
      id = R.id.firmware_tag;
      ImageView firmwareTag = rootView.findViewById(id);
      if (firmwareTag == null) {
        break missingId;
      }

      id = R.id.iv_lefticon;
      ImageView ivLefticon = rootView.findViewById(id);
      if (ivLefticon == null) {
        break missingId;
      }

      id = R.id.iv_righticon;
      ImageView ivRighticon = rootView.findViewById(id);
      if (ivRighticon == null) {
        break missingId;
      }

      id = R.id.rightcheck;
      AppCompatCheckBox rightcheck = rootView.findViewById(id);
      if (rightcheck == null) {
        break missingId;
      }

      id = R.id.rightlayout;
      FrameLayout rightlayout = rootView.findViewById(id);
      if (rightlayout == null) {
        break missingId;
      }

      id = R.id.rightswitch;
      SwitchCompat rightswitch = rootView.findViewById(id);
      if (rightswitch == null) {
        break missingId;
      }

      // The root cast sits between lookups to keep field order. If the root is not a
      // RelativeLayout, ClassCastException is thrown here after six lookups succeed and before
      // setting_select is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.setting_select;
      RelativeLayout settingSelect = rootView.findViewById(id);
      if (settingSelect == null) {
        break missingId;
      }

      id = R.id.tv_lefttext;
      TextView tvLefttext = rootView.findViewById(id);
      if (tvLefttext == null) {
        break missingId;
      }

      id = R.id.tv_righttext;
      TextView tvRighttext = rootView.findViewById(id);
      if (tvRighttext == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = rootView.findViewById(id);
      if (underline == null) {
        break missingId;
      }

      return new DeviceModuleSettingitemBinding((RelativeLayout) rootView, firmwareTag, ivLefticon,
          ivRighticon, rightcheck, rightlayout, rightswitch, rootLayout, settingSelect, tvLefttext,
          tvRighttext, tvToast, underline);
    }
    // Maps the id that broke out of the block to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
