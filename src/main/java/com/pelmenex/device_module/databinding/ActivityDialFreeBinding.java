/*
 * Holds typed references to the views of the activity_dial_free layout, so callers need no lookups
 * of their own. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * every required id under the root and fails with the resource name of the first one it cannot
 * find. The head image is an included layout, so it is exposed as its own
 * DeviceModuleDialImageLayoutBinding rather than as a view.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;

public final class ActivityDialFreeBinding implements ViewBinding {
  /**
   * The inflated root, kept private and handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dialCustomInstallPro;

  @NonNull
  public final TextView dialCustomInstallTxt;

  @NonNull
  public final TextView dialFreeErrorText;

  @NonNull
  public final TextView dialFreeHeadContentText;

  /**
   * A nested binding for the included head-image layout; its views are reached through it, for
   * example dialFreeHeadImg.imageInsideLayout.
   */
  @NonNull
  public final DeviceModuleDialImageLayoutBinding dialFreeHeadImg;

  @NonNull
  public final TextView dialFreeHeadTitleTxt;

  @NonNull
  public final ProgressBar dialFreeProgressBar;

  @NonNull
  public final ImageView dialFreeUpHeadImg;

  @NonNull
  public final RelativeLayout dialInstallLayout;

  @NonNull
  public final TextView dialProgressText;

  @NonNull
  public final View dialSendShelterView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDialFreeBinding(@NonNull RelativeLayout rootView,
      @NonNull View dialCustomInstallPro,
      @NonNull TextView dialCustomInstallTxt,
      @NonNull TextView dialFreeErrorText,
      @NonNull TextView dialFreeHeadContentText,
      @NonNull DeviceModuleDialImageLayoutBinding dialFreeHeadImg,
      @NonNull TextView dialFreeHeadTitleTxt,
      @NonNull ProgressBar dialFreeProgressBar,
      @NonNull ImageView dialFreeUpHeadImg,
      @NonNull RelativeLayout dialInstallLayout,
      @NonNull TextView dialProgressText,
      @NonNull View dialSendShelterView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dialCustomInstallPro = dialCustomInstallPro;
    this.dialCustomInstallTxt = dialCustomInstallTxt;
    this.dialFreeErrorText = dialFreeErrorText;
    this.dialFreeHeadContentText = dialFreeHeadContentText;
    this.dialFreeHeadImg = dialFreeHeadImg;
    this.dialFreeHeadTitleTxt = dialFreeHeadTitleTxt;
    this.dialFreeProgressBar = dialFreeProgressBar;
    this.dialFreeUpHeadImg = dialFreeUpHeadImg;
    this.dialInstallLayout = dialInstallLayout;
    this.dialProgressText = dialProgressText;
    this.dialSendShelterView = dialSendShelterView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to apply to, and the caller
    // must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and bind always
    // receives the layout root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_dial_free, parent, false);
    // A caller passing true must also pass a parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree, so it also serves views inflated elsewhere; the root must
   * be a RelativeLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityDialFreeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with id
    // still holding the failing resource id; reaching the return means every view was found.
    missingId: {
      // Each id is stored before its lookup, so if dial_free_error_text is absent, for example,
      // the exception names that id and the views after it are never looked up.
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

      id = R.id.dial_free_error_text;
      TextView dialFreeErrorText = rootView.findViewById(id);
      if (dialFreeErrorText == null) {
        break missingId;
      }

      id = R.id.dial_free_head_content_text;
      TextView dialFreeHeadContentText = rootView.findViewById(id);
      if (dialFreeHeadContentText == null) {
        break missingId;
      }

      id = R.id.dial_free_head_img;
      View dialFreeHeadImg = rootView.findViewById(id);
      if (dialFreeHeadImg == null) {
        break missingId;
      }
      // The included layout's root is bound separately, and that bind throws on its own missing
      // id; it also needs this view to be a RelativeLayout.
      DeviceModuleDialImageLayoutBinding binding_dialFreeHeadImg = DeviceModuleDialImageLayoutBinding.bind(dialFreeHeadImg);

      id = R.id.dial_free_head_title_txt;
      TextView dialFreeHeadTitleTxt = rootView.findViewById(id);
      if (dialFreeHeadTitleTxt == null) {
        break missingId;
      }

      id = R.id.dial_free_progress_bar;
      ProgressBar dialFreeProgressBar = rootView.findViewById(id);
      if (dialFreeProgressBar == null) {
        break missingId;
      }

      id = R.id.dial_free_up_head_img;
      ImageView dialFreeUpHeadImg = rootView.findViewById(id);
      if (dialFreeUpHeadImg == null) {
        break missingId;
      }

      id = R.id.dial_install_layout;
      RelativeLayout dialInstallLayout = rootView.findViewById(id);
      if (dialInstallLayout == null) {
        break missingId;
      }

      id = R.id.dial_progress_text;
      TextView dialProgressText = rootView.findViewById(id);
      if (dialProgressText == null) {
        break missingId;
      }

      id = R.id.dial_send_shelter_view;
      View dialSendShelterView = rootView.findViewById(id);
      if (dialSendShelterView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityDialFreeBinding((RelativeLayout) rootView, dialCustomInstallPro,
          dialCustomInstallTxt, dialFreeErrorText, dialFreeHeadContentText,
          binding_dialFreeHeadImg, dialFreeHeadTitleTxt, dialFreeProgressBar, dialFreeUpHeadImg,
          dialInstallLayout, dialProgressText, dialSendShelterView, recyclerView);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
