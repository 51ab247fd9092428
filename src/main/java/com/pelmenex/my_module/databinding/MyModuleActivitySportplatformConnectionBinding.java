/*
 * Holds typed references to the views of a platform-connection screen whose root is a
 * CustomScrollView: two image views, two linear layouts, two buttons and two text views. inflate
 * builds the layout tree and passes it to bind. bind fetches the eight views by ID in field order
 * and builds the holder only when all are present; otherwise it throws, naming the first absent
 * ID. The holder is read-only after construction.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.my_module.R;
import com.pelmenex.my_module.widget.CustomScrollView;

public final class MyModuleActivitySportplatformConnectionBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the other eight fields are found beneath or at it by findViewById.
   */
  @NonNull
  private final CustomScrollView rootView;

  @NonNull
  public final ImageView appConnectImg;

  @NonNull
  public final LinearLayout stravaAddMsgLayout;

  @NonNull
  public final Button stravaAuthorize;

  @NonNull
  public final TextView stravaKnowMollView;

  @NonNull
  public final TextView stravaTitleMsg;

  @NonNull
  public final Button stravaUnauthorize;

  @NonNull
  public final ImageView targetPlatformImg;

  @NonNull
  public final LinearLayout topArea;

  /**
   * Private, so only bind creates instances. Several parameters share a type (two Buttons, two
   * TextViews, two ImageViews, two LinearLayouts), so a swapped argument in bind would compile
   * unnoticed; keep the order aligned.
   */
  private MyModuleActivitySportplatformConnectionBinding(@NonNull CustomScrollView rootView,
      @NonNull ImageView appConnectImg, @NonNull LinearLayout stravaAddMsgLayout,
      @NonNull Button stravaAuthorize, @NonNull TextView stravaKnowMollView,
      @NonNull TextView stravaTitleMsg, @NonNull Button stravaUnauthorize,
      @NonNull ImageView targetPlatformImg, @NonNull LinearLayout topArea) {
    this.rootView = rootView;
    this.appConnectImg = appConnectImg;
    this.stravaAddMsgLayout = stravaAddMsgLayout;
    this.stravaAuthorize = stravaAuthorize;
    this.stravaKnowMollView = stravaKnowMollView;
    this.stravaTitleMsg = stravaTitleMsg;
    this.stravaUnauthorize = stravaUnauthorize;
    this.targetPlatformImg = targetPlatformImg;
    this.topArea = topArea;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleActivitySportplatformConnectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent and no
    // LayoutParams taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivitySportplatformConnectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent gives layout params only. A true attachToParent needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.my_module_activity_sportplatform_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivitySportplatformConnectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // The R.id entries mix camelCase and snake_case names. Each must match an android:id in the
    // layout exactly, or the constant does not exist and the reference fails to compile.
    missingId: {
      id = R.id.app_connect_img;
      ImageView appConnectImg = rootView.findViewById(id);
      if (appConnectImg == null) {
        break missingId;
      }

      id = R.id.stravaAddMsgLayout;
      LinearLayout stravaAddMsgLayout = rootView.findViewById(id);
      if (stravaAddMsgLayout == null) {
        break missingId;
      }

      id = R.id.strava_authorize;
      Button stravaAuthorize = rootView.findViewById(id);
      if (stravaAuthorize == null) {
        break missingId;
      }

      id = R.id.stravaKnowMollView;
      TextView stravaKnowMollView = rootView.findViewById(id);
      if (stravaKnowMollView == null) {
        break missingId;
      }

      id = R.id.strava_title_msg;
      TextView stravaTitleMsg = rootView.findViewById(id);
      if (stravaTitleMsg == null) {
        break missingId;
      }

      id = R.id.strava_unauthorize;
      Button stravaUnauthorize = rootView.findViewById(id);
      if (stravaUnauthorize == null) {
        break missingId;
      }

      id = R.id.target_platform_img;
      ImageView targetPlatformImg = rootView.findViewById(id);
      if (targetPlatformImg == null) {
        break missingId;
      }

      id = R.id.top_area;
      LinearLayout topArea = rootView.findViewById(id);
      if (topArea == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CustomScrollView or a subclass of it;
      // otherwise ClassCastException is thrown after all lookups succeed.
      return new MyModuleActivitySportplatformConnectionBinding((CustomScrollView) rootView,
          appConnectImg, stravaAddMsgLayout, stravaAuthorize, stravaKnowMollView, stravaTitleMsg,
          stravaUnauthorize, targetPlatformImg, topArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID reaches the message; later views are never looked up once the
    // block is left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
