/*
 * Inflates or wraps the debug-screen layout and keeps typed references to its LinearLayout root
 * and three child views. Both inflate overloads end in bind, so every instance has passed the same
 * lookup. A layout that lacks any of these views fails when the binding is created, not later when
 * a field is used.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.my_module.R;
import com.pelmenex.my_module.widget.ShSwitchViewLayout;

public final class MyModuleActivityDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShSwitchViewLayout bleLog;

  @NonNull
  public final TextView debugTxt;

  @NonNull
  public final TextView testSearch;

  private MyModuleActivityDebugBinding(@NonNull LinearLayout rootView,
      @NonNull ShSwitchViewLayout bleLog, @NonNull TextView debugTxt,
      @NonNull TextView testSearch) {
    this.rootView = rootView;
    this.bleLog = bleLog;
    this.debugTxt = debugTxt;
    this.testSearch = testSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, LayoutInflater has no parent to turn the root's layout_
    // attributes into LayoutParams, so those attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. Attaching is done
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.my_module_activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivityDebugBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // id holds the ID being looked up when the block is left. If debug_txt and test_search are
    // both absent, only debug_txt is reported because it is checked first.
    missingId: {
      id = R.id.ble_log;
      ShSwitchViewLayout bleLog = rootView.findViewById(id);
      if (bleLog == null) {
        break missingId;
      }

      id = R.id.debug_txt;
      TextView debugTxt = rootView.findViewById(id);
      if (debugTxt == null) {
        break missingId;
      }

      id = R.id.test_search;
      TextView testSearch = rootView.findViewById(id);
      if (testSearch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new MyModuleActivityDebugBinding((LinearLayout) rootView, bleLog, debugTxt,
          testSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
