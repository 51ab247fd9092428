/*
 * Binds device_module_activity_blood_oldset, a ConstraintLayout root with a Button and a ListView,
 * to typed fields. The inflate overloads inflate the layout and call bind, which checks
 * btn_changeblood and then device_moudle_bloodlist, throwing at the first ID it cannot find.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;

public final class DeviceModuleActivityBloodOldsetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangeblood;

  /**
   * Found through the ID device_moudle_bloodlist, whose spelling must match the layout exactly.
   */
  @NonNull
  public final ListView deviceMoudleBloodlist;

  private DeviceModuleActivityBloodOldsetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangeblood, @NonNull ListView deviceMoudleBloodlist) {
    this.rootView = rootView;
    this.btnChangeblood = btnChangeblood;
    this.deviceMoudleBloodlist = deviceMoudleBloodlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivityBloodOldsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityBloodOldsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only by the explicit add below, never by the inflater.
    View root = inflater.inflate(R.layout.device_module_activity_blood_oldset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityBloodOldsetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_changeblood;
      Button btnChangeblood = rootView.findViewById(id);
      if (btnChangeblood == null) {
        break missingId;
      }

      id = R.id.device_moudle_bloodlist;
      ListView deviceMoudleBloodlist = rootView.findViewById(id);
      if (deviceMoudleBloodlist == null) {
        break missingId;
      }

      // Reached only if both lookups succeeded; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DeviceModuleActivityBloodOldsetBinding((ConstraintLayout) rootView,
          btnChangeblood, deviceMoudleBloodlist);
    }
    // If only the list is missing, id holds R.id.device_moudle_bloodlist here and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
