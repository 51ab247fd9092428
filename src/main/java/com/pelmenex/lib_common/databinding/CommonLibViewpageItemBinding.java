/*
 * Inflates or wraps a LinearLayout-rooted item view and resolves its text, image and scroll
 * children by id into final fields. inflate hands the new view to bind, which checks the five ids
 * in field order. bind stops at the first id that is not found and throws a NullPointerException
 * naming it. The root is cast to LinearLayout only when the binding is built, after every lookup
 * has succeeded.
 */
package com.pelmenex.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.lib_common.R;

/**
 * View binding for the layout file {@code common_lib_viewpage_item.xml}.
 */
public final class CommonLibViewpageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guideEcgText;

  @NonNull
  public final ImageView guideImageView;

  @NonNull
  public final TextView guideItemTitle;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final ScrollView scrollViewText;

  private CommonLibViewpageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guideEcgText, @NonNull ImageView guideImageView,
      @NonNull TextView guideItemTitle, @NonNull TextView guideText,
      @NonNull ScrollView scrollViewText) {
    this.rootView = rootView;
    this.guideEcgText = guideEcgText;
    this.guideImageView = guideImageView;
    this.guideItemTitle = guideItemTitle;
    this.guideText = guideText;
    this.scrollViewText = scrollViewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLibViewpageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLibViewpageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The parent only supplies layout params, and
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_lib_viewpage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLibViewpageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup leaves this block with id set to the failing id. For example, a
    // layout lacking guide_text fails after three successful lookups and reports guide_text.
    missingId: {
      id = R.id.guide_ecg_text;
      TextView guideEcgText = rootView.findViewById(id);
      if (guideEcgText == null) {
        break missingId;
      }

      id = R.id.guide_image_view;
      ImageView guideImageView = rootView.findViewById(id);
      if (guideImageView == null) {
        break missingId;
      }

      id = R.id.guide_item_title;
      TextView guideItemTitle = rootView.findViewById(id);
      if (guideItemTitle == null) {
        break missingId;
      }

      id = R.id.guide_text;
      TextView guideText = rootView.findViewById(id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.scroll_view_text;
      ScrollView scrollViewText = rootView.findViewById(id);
      if (scrollViewText == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass. A root that is not a LinearLayout therefore
      // raises ClassCastException here, not the named missing-view error.
      return new CommonLibViewpageItemBinding((LinearLayout) rootView, guideEcgText, guideImageView,
          guideItemTitle, guideText, scrollViewText);
    }
    // Converts the failing id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
