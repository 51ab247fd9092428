/*
 * Binds the device_module_fragment_lf2_search layout, a RelativeLayout root with five required
 * child views, to typed fields. The inflate overloads build the tree and call bind. bind resolves
 * the ids in order and throws a NullPointerException naming the first missing id; otherwise it
 * returns a binding whose fields are all non-null.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;

public final class DeviceModuleFragmentLf2SearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bleSearchAgain;

  @NonNull
  public final RelativeLayout lfGifLayout;

  @NonNull
  public final ImageView lfGitImg;

  @NonNull
  public final TextView lfWeightTxt;

  @NonNull
  public final LinearLayout searchNothing;

  private DeviceModuleFragmentLf2SearchBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bleSearchAgain,
      @NonNull RelativeLayout lfGifLayout,
      @NonNull ImageView lfGitImg,
      @NonNull TextView lfWeightTxt,
      @NonNull LinearLayout searchNothing) {
    this.rootView = rootView;
    this.bleSearchAgain = bleSearchAgain;
    this.lfGifLayout = lfGifLayout;
    this.lfGitImg = lfGitImg;
    this.lfWeightTxt = lfWeightTxt;
    this.searchNothing = searchNothing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleFragmentLf2SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleFragmentLf2SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind receives the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.device_module_fragment_lf2_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleFragmentLf2SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its lookup so a failure names exactly that view, for example
      // ble_search_again when the button is absent.
      id = R.id.ble_search_again;
      Button bleSearchAgain = rootView.findViewById(id);
      if (bleSearchAgain == null) {
        break missingId;
      }

      id = R.id.lf_gif_layout;
      // findViewById is generic, so the result is cast to RelativeLayout on assignment; a
      // different view class under this id throws ClassCastException rather than the missing-id
      // error.
      RelativeLayout lfGifLayout = rootView.findViewById(id);
      if (lfGifLayout == null) {
        break missingId;
      }

      id = R.id.lf_git_img;
      ImageView lfGitImg = rootView.findViewById(id);
      if (lfGitImg == null) {
        break missingId;
      }

      id = R.id.lf_weight_txt;
      TextView lfWeightTxt = rootView.findViewById(id);
      if (lfWeightTxt == null) {
        break missingId;
      }

      id = R.id.search_nothing;
      LinearLayout searchNothing = rootView.findViewById(id);
      if (searchNothing == null) {
        break missingId;
      }

      return new DeviceModuleFragmentLf2SearchBinding((RelativeLayout) rootView, bleSearchAgain,
          lfGifLayout, lfGitImg, lfWeightTxt, searchNothing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
