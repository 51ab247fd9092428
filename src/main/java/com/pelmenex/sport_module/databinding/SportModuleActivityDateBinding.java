/*
 * Binds four views found by id under a RelativeLayout root, plus the root itself, to typed final
 * fields. inflate builds the sport_module_activity_date layout and passes its root to bind. bind
 * either returns a fully populated binding or throws a NullPointerException that names the first
 * id it could not find.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;

public final class SportModuleActivityDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDataFrom;

  @NonNull
  public final ImageView leftArrowDateBtn;

  @NonNull
  public final RelativeLayout relateLayoutDate;

  @NonNull
  public final ImageView rightArrowDateBtn;

  @NonNull
  public final TextView tvDateCenter;

  /**
   * Called only from bind, once every reference has been checked as non-null.
   */
  private SportModuleActivityDateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDataFrom, @NonNull ImageView leftArrowDateBtn,
      @NonNull RelativeLayout relateLayoutDate, @NonNull ImageView rightArrowDateBtn,
      @NonNull TextView tvDateCenter) {
    this.rootView = rootView;
    this.ivDataFrom = ivDataFrom;
    this.leftArrowDateBtn = leftArrowDateBtn;
    this.relateLayoutDate = relateLayoutDate;
    this.rightArrowDateBtn = rightArrowDateBtn;
    this.tvDateCenter = tvDateCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   * The inflater itself never attaches.
   */
  @NonNull
  public static SportModuleActivityDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_module_activity_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_data_from;
      ImageView ivDataFrom = rootView.findViewById(id);
      if (ivDataFrom == null) {
        break missingId;
      }

      id = R.id.left_arrow_date_btn;
      ImageView leftArrowDateBtn = rootView.findViewById(id);
      if (leftArrowDateBtn == null) {
        break missingId;
      }

      // relateLayoutDate is the root cast, not a lookup, so it matches getRoot and leaves id
      // unchanged. A root of another class throws ClassCastException here, but only after both
      // earlier lookups have succeeded.
      RelativeLayout relateLayoutDate = (RelativeLayout) rootView;

      id = R.id.right_arrow_date_btn;
      ImageView rightArrowDateBtn = rootView.findViewById(id);
      if (rightArrowDateBtn == null) {
        break missingId;
      }

      id = R.id.tv_date_center;
      TextView tvDateCenter = rootView.findViewById(id);
      if (tvDateCenter == null) {
        break missingId;
      }

      return new SportModuleActivityDateBinding((RelativeLayout) rootView, ivDataFrom,
          leftArrowDateBtn, relateLayoutDate, rightArrowDateBtn, tvDateCenter);
    }
    // If iv_data_from is the missing view, id still holds its first value at the break and the
    // message ends in id/iv_data_from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
