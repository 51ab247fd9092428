/*
 * Binds adapter_dial_store_child_item, a ConstraintLayout root with a nested border layout, a
 * download icon and two texts, to typed fields. bind finds each child by ID in order; the border
 * view is not stored directly but handed to DeviceModuleDialImageLayoutBinding.bind, and the
 * resulting nested binding is stored instead. Both inflate overloads inflate the layout and
 * delegate to bind.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;

public final class AdapterDialStoreChildItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View; the border's own children are reached through it.
   */
  @NonNull
  public final DeviceModuleDialImageLayoutBinding dialStoreBorder;

  @NonNull
  public final ImageView ivDownloadIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvDownloadTimes;

  private AdapterDialStoreChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceModuleDialImageLayoutBinding dialStoreBorder,
      @NonNull ImageView ivDownloadIcon, @NonNull TextView name,
      @NonNull TextView tvDownloadTimes) {
    this.rootView = rootView;
    this.dialStoreBorder = dialStoreBorder;
    this.ivDownloadIcon = ivDownloadIcon;
    this.name = name;
    this.tvDownloadTimes = tvDownloadTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDialStoreChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDialStoreChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater; parent must be non-null if attachToParent is
    // true, because it is then added to parent directly.
    View root = inflater.inflate(R.layout.adapter_dial_store_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDialStoreChildItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup read as a plain View, since the nested bind call below takes a
      // View.
      id = R.id.dial_store_border;
      View dialStoreBorder = rootView.findViewById(id);
      if (dialStoreBorder == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure it raises surfaces
      // before the checks for iv_download_icon, name and tv_download_times.
      DeviceModuleDialImageLayoutBinding binding_dialStoreBorder = DeviceModuleDialImageLayoutBinding.bind(dialStoreBorder);

      id = R.id.iv_download_icon;
      ImageView ivDownloadIcon = rootView.findViewById(id);
      if (ivDownloadIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_download_times;
      TextView tvDownloadTimes = rootView.findViewById(id);
      if (tvDownloadTimes == null) {
        break missingId;
      }

      // The nested binding, not the raw border view, is passed on.
      return new AdapterDialStoreChildItemBinding((ConstraintLayout) rootView,
          binding_dialStoreBorder, ivDownloadIcon, name, tvDownloadTimes);
    }
    // Names only IDs looked up in this method, not any that the nested bind looks for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
