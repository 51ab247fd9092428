/*
 * Collects the views of layout sport_module_data_girl_health_view into typed fields: a
 * GirlArcView, text and image views, and the root layout again as mainGirlLayout. inflate creates
 * the tree and calls bind. bind resolves the five children in field order, reuses the root for
 * mainGirlLayout, and throws naming the first id not found. The finished object only stores
 * references and adds no behaviour beyond getRoot.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.girl_health.GirlArcView;
import com.pelmenex.sport_module.view.MyTextView;

public final class SportModuleDataGirlHealthViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a GirlArcView in the layout; a view of another class under this id fails the cast on
   * assignment in bind.
   */
  @NonNull
  public final GirlArcView mainGirlArcView;

  @NonNull
  public final MyTextView mainGirlContentTxt;

  /**
   * Refers to the root, not a child, so callers can use it or getRoot interchangeably.
   */
  @NonNull
  public final ConstraintLayout mainGirlLayout;

  @NonNull
  public final TextView mainGirlTimeTxt;

  @NonNull
  public final ImageView mainGirlTitleImg;

  @NonNull
  public final TextView mainGirlTitleTxt;

  private SportModuleDataGirlHealthViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GirlArcView mainGirlArcView, @NonNull MyTextView mainGirlContentTxt,
      @NonNull ConstraintLayout mainGirlLayout, @NonNull TextView mainGirlTimeTxt,
      @NonNull ImageView mainGirlTitleImg, @NonNull TextView mainGirlTitleTxt) {
    this.rootView = rootView;
    this.mainGirlArcView = mainGirlArcView;
    this.mainGirlContentTxt = mainGirlContentTxt;
    this.mainGirlLayout = mainGirlLayout;
    this.mainGirlTimeTxt = mainGirlTimeTxt;
    this.mainGirlTitleImg = mainGirlTitleImg;
    this.mainGirlTitleTxt = mainGirlTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleDataGirlHealthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleDataGirlHealthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds with parent for layout params but never attaches; attaching is the separate addView
    // step.
    View root = inflater.inflate(R.layout.sport_module_data_girl_health_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleDataGirlHealthViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainGirlArcView;
      GirlArcView mainGirlArcView = rootView.findViewById(id);
      if (mainGirlArcView == null) {
        break missingId;
      }

      id = R.id.mainGirlContentTxt;
      MyTextView mainGirlContentTxt = rootView.findViewById(id);
      if (mainGirlContentTxt == null) {
        break missingId;
      }

      // Sits between the lookups in field order; as the root itself it needs no null check and
      // cannot break out of the block.
      ConstraintLayout mainGirlLayout = (ConstraintLayout) rootView;

      id = R.id.mainGirlTimeTxt;
      TextView mainGirlTimeTxt = rootView.findViewById(id);
      if (mainGirlTimeTxt == null) {
        break missingId;
      }

      id = R.id.mainGirlTitleImg;
      ImageView mainGirlTitleImg = rootView.findViewById(id);
      if (mainGirlTitleImg == null) {
        break missingId;
      }

      id = R.id.mainGirlTitleTxt;
      TextView mainGirlTitleTxt = rootView.findViewById(id);
      if (mainGirlTitleTxt == null) {
        break missingId;
      }

      return new SportModuleDataGirlHealthViewBinding((ConstraintLayout) rootView, mainGirlArcView,
          mainGirlContentTxt, mainGirlLayout, mainGirlTimeTxt, mainGirlTitleImg, mainGirlTitleTxt);
    }
    // Example: with the arc and content views present but mainGirlTimeTxt absent, id equals
    // R.id.mainGirlTimeTxt here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
