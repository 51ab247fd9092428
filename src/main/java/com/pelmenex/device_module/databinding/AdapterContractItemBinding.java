/*
 * Binds adapter_contract_item, a row whose root is an EasySwipeMenuLayout, to typed fields for its
 * content area, two images, name and phone texts, a right-hand LinearLayout and a plain View. The
 * inflate overloads inflate the layout and call bind; bind resolves each child by ID in order,
 * takes the swipe layout from the root itself, and throws a NullPointerException naming the first
 * missing ID. The rootView field and the easySwipeMenuLayout field always refer to the same
 * object.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.pelmenex.device_module.R;

public final class AdapterContractItemBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * The same object that getRoot returns, exposed under a second, public name.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipeMenuLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final View view;

  private AdapterContractItemBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull ConstraintLayout content, @NonNull EasySwipeMenuLayout easySwipeMenuLayout,
      @NonNull ImageView imageView, @NonNull ImageView ivMenu, @NonNull TextView name,
      @NonNull TextView phone, @NonNull LinearLayout right, @NonNull View view) {
    this.rootView = rootView;
    this.content = content;
    this.easySwipeMenuLayout = easySwipeMenuLayout;
    this.imageView = imageView;
    this.ivMenu = ivMenu;
    this.name = name;
    this.phone = phone;
    this.right = right;
    this.view = view;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterContractItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterContractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment, when asked for, is done by hand, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.adapter_contract_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterContractItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is checked before the root cast, so a missing content view reports its ID even if
      // the root has the wrong type.
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The root view itself is the swipe menu layout.
      EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) rootView;

      // From here on id only changes before each lookup, so a miss at any step leaves that step's
      // ID for the error message.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      // Typed as a plain View, so this lookup accepts any view class carrying R.id.view.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast again here; it is the same cast as above and already known to succeed at
      // this point.
      return new AdapterContractItemBinding((EasySwipeMenuLayout) rootView, content,
          easySwipeMenuLayout, imageView, ivMenu, name, phone, right, view);
    }
    // Like every other miss, this reports only the first absent ID, even if later ones would also
    // be absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
