/*
 * Gives typed access to the views of the activity_mtk_dial_edit layout. The inflate overloads
 * build the tree and pass it to bind. bind looks up seven required ids in order and throws a
 * NullPointerException naming the first missing one. The root view is exposed twice: privately as
 * root for getRoot, and publicly as rootView, both being the same RelativeLayout object.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;

public final class ActivityMtkDialEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView dialCustomChooseBtn;

  @NonNull
  public final ImageView dialCustomImg;

  @NonNull
  public final RelativeLayout dialCustomInstallLayout;

  @NonNull
  public final View dialCustomInstallPro;

  @NonNull
  public final TextView dialCustomInstallTxt;

  @NonNull
  public final ImageView dialCustomUpImg;

  @NonNull
  public final View dialSendShelterView;

  /**
   * The same object as root, cast from the view given to bind; being public, the root can be used
   * as a field as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  private ActivityMtkDialEditBinding(@NonNull RelativeLayout root,
      @NonNull TextView dialCustomChooseBtn,
      @NonNull ImageView dialCustomImg,
      @NonNull RelativeLayout dialCustomInstallLayout,
      @NonNull View dialCustomInstallPro,
      @NonNull TextView dialCustomInstallTxt,
      @NonNull ImageView dialCustomUpImg,
      @NonNull View dialSendShelterView,
      @NonNull RelativeLayout rootView) {
    this.root = root;
    this.dialCustomChooseBtn = dialCustomChooseBtn;
    this.dialCustomImg = dialCustomImg;
    this.dialCustomInstallLayout = dialCustomInstallLayout;
    this.dialCustomInstallPro = dialCustomInstallPro;
    this.dialCustomInstallTxt = dialCustomInstallTxt;
    this.dialCustomUpImg = dialCustomUpImg;
    this.dialSendShelterView = dialSendShelterView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMtkDialEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMtkDialEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachment happens on the next lines
    // when asked for.
    View root = inflater.inflate(R.layout.activity_mtk_dial_edit, parent, false);
    // A true flag needs a non-null parent, which is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMtkDialEditBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id naming the missing view; when every view
    // is found, the block ends in the return instead.
    missingId: {
      id = R.id.dial_custom_choose_btn;
      TextView dialCustomChooseBtn = rootView.findViewById(id);
      if (dialCustomChooseBtn == null) {
        break missingId;
      }

      id = R.id.dial_custom_img;
      ImageView dialCustomImg = rootView.findViewById(id);
      if (dialCustomImg == null) {
        break missingId;
      }

      id = R.id.dial_custom_install_layout;
      RelativeLayout dialCustomInstallLayout = rootView.findViewById(id);
      if (dialCustomInstallLayout == null) {
        break missingId;
      }

      id = R.id.dial_custom_install_pro;
      View dialCustomInstallPro = rootView.findViewById(id);
      if (dialCustomInstallPro == null) {
        break missingId;
      }

      id = R.id.dial_custom_install_txt;
      TextView dialCustomInstallTxt = rootView.findViewById(id);
      if (dialCustomInstallTxt == null) {
        break missingId;
      }

      id = R.id.dial_custom_up_img;
      ImageView dialCustomUpImg = rootView.findViewById(id);
      if (dialCustomUpImg == null) {
        break missingId;
      }

      id = R.id.dial_send_shelter_view;
      View dialSendShelterView = rootView.findViewById(id);
      if (dialSendShelterView == null) {
        break missingId;
      }

      // This and the cast in the constructor call convert the same rootView, so a root that is not
      // a RelativeLayout throws ClassCastException here, before the binding is built.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new ActivityMtkDialEditBinding((RelativeLayout) rootView, dialCustomChooseBtn,
          dialCustomImg, dialCustomInstallLayout, dialCustomInstallPro, dialCustomInstallTxt,
          dialCustomUpImg, dialSendShelterView, rootView_);
    }
    // Builds the message from the resource name of the last id tried, for example the name for
    // dial_custom_up_img if that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
