/*
 * Binds layout sport_module_head_weight, exposing three TextViews named tvHigh, tvLow and tvNomal
 * under a ConstraintLayout root. inflate builds the tree and calls bind, which requires all three
 * ids and throws naming the first absent one.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;

public final class SportModuleHeadWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvNomal;

  private SportModuleHeadWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHigh, @NonNull TextView tvLow, @NonNull TextView tvNomal) {
    this.rootView = rootView;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvNomal = tvNomal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleHeadWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleHeadWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false to the inflater and relies on addView below, so a true attachToParent
    // adds the root exactly once.
    View root = inflater.inflate(R.layout.sport_module_head_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleHeadWeightBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, any null lookup breaks to the throw with id naming that view,
    // skipping construction.
    missingId: {
      id = R.id.tv_high;
      TextView tvHigh = rootView.findViewById(id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = rootView.findViewById(id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_nomal;
      TextView tvNomal = rootView.findViewById(id);
      if (tvNomal == null) {
        break missingId;
      }

      // Reached only when tv_high, tv_low and tv_nomal were all found; the cast to
      // ConstraintLayout throws if the layout's root is another type.
      return new SportModuleHeadWeightBinding((ConstraintLayout) rootView, tvHigh, tvLow, tvNomal);
    }
    // For instance, if only tv_low is absent, tv_high was found, id is R.id.tv_low, and tv_nomal
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
