/*
 * Binds contract_select_text_item, a LinearLayout root with one TextView, to a typed holder. The
 * inflate overloads inflate the layout and call bind, which finds the text by ID or throws naming
 * it.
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

public final class ContractSelectTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contractItemText;

  private ContractSelectTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contractItemText) {
    this.rootView = rootView;
    this.contractItemText = contractItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractSelectTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractSelectTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; it is added to parent only when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.contract_select_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractSelectTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contractItemText;
      TextView contractItemText = rootView.findViewById(id);
      if (contractItemText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view with another root type throws
      // ClassCastException.
      return new ContractSelectTextItemBinding((LinearLayout) rootView, contractItemText);
    }
    // With a single lookup, the message can only name contractItemText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
