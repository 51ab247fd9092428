/*
 * Holds the views of the device_module_fragment_search layout, a RelativeLayout root with a retry
 * button, a text view, the failure and empty-result containers, a RecyclerView, a TitleBar and a
 * message text view. Callers build it either with inflate, which inflates the layout and passes
 * the result to bind, or with bind on an existing tree. bind finds all eight children by id in a
 * fixed order and throws on the first one absent, so an instance always has every field set. The
 * fields are final, so the binding keeps pointing at the same views for its whole life.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.view.TitleBar;

public final class DeviceModuleFragmentSearchBinding implements ViewBinding {
  /**
   * The RelativeLayout returned by getRoot. It stays private because other code reaches it through
   * that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bleSearchAgain;

  @NonNull
  public final TextView btnBgSearch;

  @NonNull
  public final LinearLayout connectFail;

  @NonNull
  public final RelativeLayout searchAgainLayout;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final TitleBar searchListTitle;

  @NonNull
  public final LinearLayout searchNothing;

  @NonNull
  public final TextView searchWaringMsg;

  /**
   * Reached only from bind, after every one of the eight lookups has succeeded.
   */
  private DeviceModuleFragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bleSearchAgain, @NonNull TextView btnBgSearch,
      @NonNull LinearLayout connectFail, @NonNull RelativeLayout searchAgainLayout,
      @NonNull RecyclerView searchList, @NonNull TitleBar searchListTitle,
      @NonNull LinearLayout searchNothing, @NonNull TextView searchWaringMsg) {
    this.rootView = rootView;
    this.bleSearchAgain = bleSearchAgain;
    this.btnBgSearch = btnBgSearch;
    this.connectFail = connectFail;
    this.searchAgainLayout = searchAgainLayout;
    this.searchList = searchList;
    this.searchListTitle = searchListTitle;
    this.searchNothing = searchNothing;
    this.searchWaringMsg = searchWaringMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree. A fragment would typically use the three-argument form instead so
    // that the container's layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Passing false keeps the returned view the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.device_module_fragment_search, parent, false);
    // If the caller asks for attachment, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleFragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order. A missing search_list is reported only if
    // ble_search_again, btn_bg_search, connect_fail and search_again_layout were all found first.
    missingId: {
      id = R.id.ble_search_again;
      Button bleSearchAgain = rootView.findViewById(id);
      if (bleSearchAgain == null) {
        break missingId;
      }

      id = R.id.btn_bg_search;
      TextView btnBgSearch = rootView.findViewById(id);
      if (btnBgSearch == null) {
        break missingId;
      }

      id = R.id.connect_fail;
      LinearLayout connectFail = rootView.findViewById(id);
      if (connectFail == null) {
        break missingId;
      }

      id = R.id.search_again_layout;
      RelativeLayout searchAgainLayout = rootView.findViewById(id);
      if (searchAgainLayout == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_list_title;
      TitleBar searchListTitle = rootView.findViewById(id);
      if (searchListTitle == null) {
        break missingId;
      }

      id = R.id.search_nothing;
      LinearLayout searchNothing = rootView.findViewById(id);
      if (searchNothing == null) {
        break missingId;
      }

      id = R.id.search_waring_msg;
      TextView searchWaringMsg = rootView.findViewById(id);
      if (searchWaringMsg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. A different root type throws ClassCastException here
      // rather than the missing-view error.
      return new DeviceModuleFragmentSearchBinding((RelativeLayout) rootView, bleSearchAgain,
          btnBgSearch, connectFail, searchAgainLayout, searchList, searchListTitle, searchNothing,
          searchWaringMsg);
    }
    // Only a break reaches this line. id still holds the id of the view that was not found, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
