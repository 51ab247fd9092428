/*
 * Binds the sport_module_layout_bp_item_move layout, whose only required child is the image under
 * R.id.guide_img_center. inflate builds the tree, and bind returns an instance holding that image
 * and the ConstraintLayout root. When the image is absent, bind throws NullPointerException naming
 * the ID.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;

public final class SportModuleLayoutBpItemMoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideImgCenter;

  private SportModuleLayoutBpItemMoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideImgCenter) {
    this.rootView = rootView;
    this.guideImgCenter = guideImgCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleLayoutBpItemMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleLayoutBpItemMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root for bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.sport_module_layout_bp_item_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleLayoutBpItemMoveBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID the error path can report is guide_img_center.
    missingId: {
      id = R.id.guide_img_center;
      ImageView guideImgCenter = rootView.findViewById(id);
      if (guideImgCenter == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new SportModuleLayoutBpItemMoveBinding((ConstraintLayout) rootView, guideImgCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
