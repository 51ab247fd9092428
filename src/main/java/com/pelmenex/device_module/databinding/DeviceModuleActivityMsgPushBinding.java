/*
 * Binds the device_module_activity_msg_push layout, a LinearLayout root holding a
 * SwipeMenuListView and a ProgressBar. The inflate overloads hand the inflated tree to bind, which
 * looks up the two children by id and builds the object. Unlike the other bindings, the root
 * itself is also exposed as a public field.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.view.iosStyle.SwipeMenuListView;

public final class DeviceModuleActivityMsgPushBinding implements ViewBinding {
  /**
   * Same object as the public rootView field. This one backs getRoot.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SwipeMenuListView listViewSwipeMenu;

  @NonNull
  public final ProgressBar pushProgressBar;

  /**
   * Refers to the root LinearLayout itself, not a child; bind fills it from the same view it was
   * given.
   */
  @NonNull
  public final LinearLayout rootView;

  private DeviceModuleActivityMsgPushBinding(@NonNull LinearLayout root,
      @NonNull SwipeMenuListView listViewSwipeMenu, @NonNull ProgressBar pushProgressBar,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.listViewSwipeMenu = listViewSwipeMenu;
    this.pushProgressBar = pushProgressBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeviceModuleActivityMsgPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityMsgPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's root, which bind needs; attachment is
    // done below if requested.
    View root = inflater.inflate(R.layout.device_module_activity_msg_push, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityMsgPushBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listView_swipeMenu;
      SwipeMenuListView listViewSwipeMenu = rootView.findViewById(id);
      if (listViewSwipeMenu == null) {
        break missingId;
      }

      id = R.id.push_progress_bar;
      ProgressBar pushProgressBar = rootView.findViewById(id);
      if (pushProgressBar == null) {
        break missingId;
      }

      // No lookup is done here; the root is reused directly, so a non-LinearLayout root throws
      // ClassCastException at this cast.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new DeviceModuleActivityMsgPushBinding((LinearLayout) rootView, listViewSwipeMenu,
          pushProgressBar, rootView_);
    }
    // id holds whichever of the two ids failed; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
