/*
 * Wraps the my_module_link3_title layout, a LinearLayout root holding one required TextView, in a
 * binding with a final field for that view. Both inflate overloads end in bind, which finds the
 * TextView by ID or throws a NullPointerException containing its resource name.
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

public final class MyModuleLink3TitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectedDesc1;

  private MyModuleLink3TitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectedDesc1) {
    this.rootView = rootView;
    this.connectedDesc1 = connectedDesc1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleLink3TitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleLink3TitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching happens afterwards
    // via addView, so the method still returns the layout root. A true attachToParent with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.my_module_link3_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleLink3TitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.connected_desc1;
      TextView connectedDesc1 = rootView.findViewById(id);
      if (connectedDesc1 == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new MyModuleLink3TitleBinding((LinearLayout) rootView, connectedDesc1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
