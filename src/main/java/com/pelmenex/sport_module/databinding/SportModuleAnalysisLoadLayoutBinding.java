/*
 * Wraps layout sport_module_analysis_load_layout, whose LinearLayout root must contain an
 * ImageView with id ai_analysis_load_image. inflate builds the tree and calls bind, which returns
 * the binding or throws naming that id.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;

public final class SportModuleAnalysisLoadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root; bind never stores null here because a failed lookup throws first.
   */
  @NonNull
  public final ImageView aiAnalysisLoadImage;

  private SportModuleAnalysisLoadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aiAnalysisLoadImage) {
    this.rootView = rootView;
    this.aiAnalysisLoadImage = aiAnalysisLoadImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleAnalysisLoadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleAnalysisLoadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_module_analysis_load_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleAnalysisLoadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so any missing-view exception from this class names
      // ai_analysis_load_image.
      id = R.id.ai_analysis_load_image;
      ImageView aiAnalysisLoadImage = rootView.findViewById(id);
      if (aiAnalysisLoadImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds, so a wrong root type
      // fails here with ClassCastException.
      return new SportModuleAnalysisLoadLayoutBinding((LinearLayout) rootView, aiAnalysisLoadImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
