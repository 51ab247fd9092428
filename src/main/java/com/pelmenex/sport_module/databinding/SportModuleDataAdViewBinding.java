/*
 * Binds layout sport_module_data_ad_view, exposing two ImageViews and the root layout. bind looks
 * up mainAdClearView and then mainAdImgView, and takes the root itself as mainAddLayout. It throws
 * naming the first image id it cannot find.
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

public final class SportModuleDataAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainAdClearView;

  @NonNull
  public final ImageView mainAdImgView;

  /**
   * Same object as rootView and getRoot; it is never looked up, so it cannot trigger the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout mainAddLayout;

  private SportModuleDataAdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mainAdClearView, @NonNull ImageView mainAdImgView,
      @NonNull ConstraintLayout mainAddLayout) {
    this.rootView = rootView;
    this.mainAdClearView = mainAdClearView;
    this.mainAdImgView = mainAdImgView;
    this.mainAddLayout = mainAddLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleDataAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleDataAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the branch below adds root to parent only on request, before
    // bind.
    View root = inflater.inflate(R.layout.sport_module_data_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleDataAdViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainAdClearView;
      ImageView mainAdClearView = rootView.findViewById(id);
      if (mainAdClearView == null) {
        break missingId;
      }

      id = R.id.mainAdImgView;
      ImageView mainAdImgView = rootView.findViewById(id);
      if (mainAdImgView == null) {
        break missingId;
      }

      // This cast comes after both lookups succeed, so a missing image is reported before a wrong
      // root type would be.
      ConstraintLayout mainAddLayout = (ConstraintLayout) rootView;

      return new SportModuleDataAdViewBinding((ConstraintLayout) rootView, mainAdClearView,
          mainAdImgView, mainAddLayout);
    }
    // Reached only through a break, while id still holds the lookup that returned null, for
    // example R.id.mainAdImgView if only that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
