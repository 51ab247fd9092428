/*
 * Exposes activity_msg_notify as a holder of two LinearLayouts and one TextView beneath a
 * LinearLayout root. A caller gets an instance either from inflate, which inflates the layout and
 * then calls bind, or from bind directly on an existing view; bind checks the three IDs in order
 * and throws at the first one missing.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;

public final class ActivityMsgNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIntroduce;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final TextView tvPermissionShow;

  private ActivityMsgNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llIntroduce, @NonNull LinearLayout llOperation,
      @NonNull TextView tvPermissionShow) {
    this.rootView = rootView;
    this.llIntroduce = llIntroduce;
    this.llOperation = llOperation;
    this.tvPermissionShow = tvPermissionShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below rather than by the inflater, so the returned root is
    // always the inflated layout itself.
    View root = inflater.inflate(R.layout.activity_msg_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgNotifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_introduce;
      LinearLayout llIntroduce = rootView.findViewById(id);
      if (llIntroduce == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      LinearLayout llOperation = rootView.findViewById(id);
      if (llOperation == null) {
        break missingId;
      }

      id = R.id.tv_permission_show;
      TextView tvPermissionShow = rootView.findViewById(id);
      if (tvPermissionShow == null) {
        break missingId;
      }

      // Every argument here has passed its null check, which is what lets the fields be marked
      // NonNull.
      return new ActivityMsgNotifyBinding((LinearLayout) rootView, llIntroduce, llOperation,
          tvPermissionShow);
    }
    // If ll_operation were missing, id would still hold R.id.ll_operation when the break fires, so
    // the message would name that entry rather than ll_introduce.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
