/*
 * Binds layout sport_module_girl_health_set_main, a LinearLayout holding two text views, a
 * ShSwitchView, six LSettingItem rows and an included title bar. bind looks up each child by id in
 * field order and stops at the first absent one with an exception naming it. The include is the
 * one child not stored as found: its view goes to LibCommonIncludeTitleBinding.bind, and the
 * resulting nested binding is kept as toolbar. The three periodSettings and three reminderSetting
 * fields are separate views with distinct ids.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.lib_common.databinding.LibCommonIncludeTitleBinding;
import com.pelmenex.lib_common.views.LSettingItem;
import com.pelmenex.lib_common.views.ShSwitchView;
import com.pelmenex.sport_module.R;

public final class SportModuleGirlHealthSetMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView girlSettingTipsView1;

  @NonNull
  public final ShSwitchView girlSwitchView;

  /**
   * LSettingItem comes from lib_common; a view with this id but of another class fails the cast in
   * bind.
   */
  @NonNull
  public final LSettingItem periodSettings1;

  @NonNull
  public final LSettingItem periodSettings2;

  @NonNull
  public final LSettingItem periodSettings3;

  @NonNull
  public final TextView periodTipsView;

  @NonNull
  public final LSettingItem reminderSetting1;

  @NonNull
  public final LSettingItem reminderSetting2;

  @NonNull
  public final LSettingItem reminderSetting3;

  /**
   * Holds a nested binding object instead of a View, built from the view found under R.id.toolbar.
   */
  @NonNull
  public final LibCommonIncludeTitleBinding toolbar;

  private SportModuleGirlHealthSetMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView girlSettingTipsView1, @NonNull ShSwitchView girlSwitchView,
      @NonNull LSettingItem periodSettings1, @NonNull LSettingItem periodSettings2,
      @NonNull LSettingItem periodSettings3, @NonNull TextView periodTipsView,
      @NonNull LSettingItem reminderSetting1, @NonNull LSettingItem reminderSetting2,
      @NonNull LSettingItem reminderSetting3,
      @NonNull LibCommonIncludeTitleBinding toolbar) {
    this.rootView = rootView;
    this.girlSettingTipsView1 = girlSettingTipsView1;
    this.girlSwitchView = girlSwitchView;
    this.periodSettings1 = periodSettings1;
    this.periodSettings2 = periodSettings2;
    this.periodSettings3 = periodSettings3;
    this.periodTipsView = periodTipsView;
    this.reminderSetting1 = reminderSetting1;
    this.reminderSetting2 = reminderSetting2;
    this.reminderSetting3 = reminderSetting3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleGirlHealthSetMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleGirlHealthSetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches only when asked, and bind runs on the
    // same root either way.
    View root = inflater.inflate(R.layout.sport_module_girl_health_set_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleGirlHealthSetMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.girlSettingTipsView1;
      TextView girlSettingTipsView1 = rootView.findViewById(id);
      if (girlSettingTipsView1 == null) {
        break missingId;
      }

      id = R.id.girlSwitchView;
      ShSwitchView girlSwitchView = rootView.findViewById(id);
      if (girlSwitchView == null) {
        break missingId;
      }

      id = R.id.periodSettings1;
      LSettingItem periodSettings1 = rootView.findViewById(id);
      if (periodSettings1 == null) {
        break missingId;
      }

      id = R.id.periodSettings2;
      LSettingItem periodSettings2 = rootView.findViewById(id);
      if (periodSettings2 == null) {
        break missingId;
      }

      id = R.id.periodSettings3;
      LSettingItem periodSettings3 = rootView.findViewById(id);
      if (periodSettings3 == null) {
        break missingId;
      }

      id = R.id.periodTipsView;
      TextView periodTipsView = rootView.findViewById(id);
      if (periodTipsView == null) {
        break missingId;
      }

      id = R.id.reminderSetting1;
      LSettingItem reminderSetting1 = rootView.findViewById(id);
      if (reminderSetting1 == null) {
        break missingId;
      }

      id = R.id.reminderSetting2;
      LSettingItem reminderSetting2 = rootView.findViewById(id);
      if (reminderSetting2 == null) {
        break missingId;
      }

      id = R.id.reminderSetting3;
      LSettingItem reminderSetting3 = rootView.findViewById(id);
      if (reminderSetting3 == null) {
        break missingId;
      }

      // This is the last lookup, so the exception names toolbar only when every earlier child was
      // found.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null from this method.
      LibCommonIncludeTitleBinding binding_toolbar = LibCommonIncludeTitleBinding.bind(toolbar);

      // Ten values go to the constructor in the same order as its parameters; the root cast to
      // LinearLayout happens here, after all lookups.
      return new SportModuleGirlHealthSetMainBinding((LinearLayout) rootView, girlSettingTipsView1,
          girlSwitchView, periodSettings1, periodSettings2, periodSettings3, periodTipsView,
          reminderSetting1, reminderSetting2, reminderSetting3, binding_toolbar);
    }
    // Example: if periodSettings2 is missing, bind stops there with id set to
    // R.id.periodSettings2, and periodSettings3 and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
