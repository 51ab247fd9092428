/*
 * Binds the my_module_personal_guide layout, a LinearLayout root with a single required ImageView,
 * to a final field. Inflating through either inflate overload ends in bind, which finds the image
 * by ID or throws a NullPointerException that includes the resource name.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.my_module.R;

public final class MyModulePersonalGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView guideRobotImg;

  private MyModulePersonalGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView guideRobotImg) {
    this.rootView = rootView;
    this.guideRobotImg = guideRobotImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModulePersonalGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModulePersonalGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so the result is always the layout
    // root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.my_module_personal_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModulePersonalGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guide_robot_img;
      ImageView guideRobotImg = rootView.findViewById(id);
      if (guideRobotImg == null) {
        break missingId;
      }

      return new MyModulePersonalGuideBinding((LinearLayout) rootView, guideRobotImg);
    }
    // Only reached via the break, when the guide_robot_img lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
