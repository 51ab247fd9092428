/*
 * Binds the device_module_activity_blood_twoset layout, a ConstraintLayout root with a button,
 * three text views, two LineEditText inputs, a guideline and test111, to final fields. The inflate
 * overloads inflate the layout and then delegate to bind. bind resolves each child in a fixed
 * sequence and builds the object only if every lookup succeeds; otherwise it throws naming the
 * first absent id. Three text-view ids, guideline1 and test_111 are the same ids used by the blood
 * setting binding. This class differs from that one only in its button and two input ids.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_blood.LineEditText;

public final class DeviceModuleActivityBloodTwosetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the accessor that ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBloodTwonext;

  @NonNull
  public final TextView deviceModuleTextview;

  @NonNull
  public final TextView deviceModuleTextview3;

  @NonNull
  public final TextView deviceModuleTextview8;

  @NonNull
  public final LineEditText etBloodTwoheigh;

  @NonNull
  public final LineEditText etBloodTwolow;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TextView test111;

  /**
   * Only bind calls this, after confirming that none of the eight views is null.
   */
  private DeviceModuleActivityBloodTwosetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBloodTwonext, @NonNull TextView deviceModuleTextview,
      @NonNull TextView deviceModuleTextview3, @NonNull TextView deviceModuleTextview8,
      @NonNull LineEditText etBloodTwoheigh, @NonNull LineEditText etBloodTwolow,
      @NonNull Guideline guideline1, @NonNull TextView test111) {
    this.rootView = rootView;
    this.btnBloodTwonext = btnBloodTwonext;
    this.deviceModuleTextview = deviceModuleTextview;
    this.deviceModuleTextview3 = deviceModuleTextview3;
    this.deviceModuleTextview8 = deviceModuleTextview8;
    this.etBloodTwoheigh = etBloodTwoheigh;
    this.etBloodTwolow = etBloodTwolow;
    this.guideline1 = guideline1;
    this.test111 = test111;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivityBloodTwosetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment. The caller must add the
    // returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityBloodTwosetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. That return value is what bind expects to receive.
    View root = inflater.inflate(R.layout.device_module_activity_blood_twoset, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityBloodTwosetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit: the first failed lookup jumps past the constructor
    // call to the error path. These ids mix case, as in btn_blood_Twonext, and must match the
    // layout exactly.
    missingId: {
      id = R.id.btn_blood_Twonext;
      Button btnBloodTwonext = rootView.findViewById(id);
      if (btnBloodTwonext == null) {
        break missingId;
      }

      id = R.id.device_module_textview;
      TextView deviceModuleTextview = rootView.findViewById(id);
      if (deviceModuleTextview == null) {
        break missingId;
      }

      id = R.id.device_module_textview3;
      TextView deviceModuleTextview3 = rootView.findViewById(id);
      if (deviceModuleTextview3 == null) {
        break missingId;
      }

      id = R.id.device_module_textview8;
      TextView deviceModuleTextview8 = rootView.findViewById(id);
      if (deviceModuleTextview8 == null) {
        break missingId;
      }

      id = R.id.et_blood_Twoheigh;
      LineEditText etBloodTwoheigh = rootView.findViewById(id);
      if (etBloodTwoheigh == null) {
        break missingId;
      }

      id = R.id.et_blood_Twolow;
      LineEditText etBloodTwolow = rootView.findViewById(id);
      if (etBloodTwolow == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.test_111;
      TextView test111 = rootView.findViewById(id);
      if (test111 == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a ConstraintLayout, since the
      // root is cast without a check.
      return new DeviceModuleActivityBloodTwosetBinding((ConstraintLayout) rootView,
          btnBloodTwonext, deviceModuleTextview, deviceModuleTextview3, deviceModuleTextview8,
          etBloodTwoheigh, etBloodTwolow, guideline1, test111);
    }
    // id still holds the value of the failed step. Its resource name is appended to the message so
    // the absent view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
