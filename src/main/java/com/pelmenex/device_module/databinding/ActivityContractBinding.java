/*
 * Binds the activity_contract layout, a LinearLayout root holding a title TextView and a
 * RecyclerView, to typed fields. The inflate overloads inflate the layout and delegate to bind,
 * which resolves each child by ID in a fixed order and either returns a complete holder or throws
 * naming the first missing view.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;

public final class ActivityContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ad2pTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityContractBinding(@NonNull LinearLayout rootView, @NonNull TextView ad2pTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ad2pTitle = ad2pTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labelled block with id still set to the view just looked up, so the
    // code after the block knows which ID failed.
    missingId: {
      id = R.id.ad2pTitle;
      TextView ad2pTitle = rootView.findViewById(id);
      if (ad2pTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityContractBinding((LinearLayout) rootView, ad2pTitle, recyclerView);
    }
    // For example, if ad2pTitle is found but recyclerView is not, id equals R.id.recyclerView here
    // and the message ends in the form "<package>:id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
