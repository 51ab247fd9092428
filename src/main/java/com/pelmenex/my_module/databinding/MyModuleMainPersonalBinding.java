/*
 * Binds the my_module_main_personal layout, whose root is a NestedScrollView, to six typed child
 * views: four TextViews, one ImageView and one RecyclerView. Callers inflate the layout through
 * either inflate overload or pass an existing tree to bind; both paths end in the same lookup
 * sequence. bind resolves every child by ID in declaration order and aborts at the first absent
 * one with a NullPointerException that names its resource.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.my_module.R;

public final class MyModuleMainPersonalBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView personNameTxt;

  @NonNull
  public final TextView personPhoneImg;

  @NonNull
  public final ImageView personRobotImg;

  @NonNull
  public final RecyclerView personalRecycler;

  @NonNull
  public final TextView personalSignUp;

  @NonNull
  public final TextView personalTitleTxt;

  private MyModuleMainPersonalBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView personNameTxt, @NonNull TextView personPhoneImg,
      @NonNull ImageView personRobotImg, @NonNull RecyclerView personalRecycler,
      @NonNull TextView personalSignUp, @NonNull TextView personalTitleTxt) {
    this.rootView = rootView;
    this.personNameTxt = personNameTxt;
    this.personPhoneImg = personPhoneImg;
    this.personRobotImg = personRobotImg;
    this.personalRecycler = personalRecycler;
    this.personalSignUp = personalSignUp;
    this.personalTitleTxt = personalTitleTxt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleMainPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleMainPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by addView keeps the returned view the NestedScrollView root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.my_module_main_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleMainPersonalBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID to id, so breaking out leaves the failing ID for the
    // message below; with personNameTxt present but personPhoneImg absent, the exception names
    // personPhoneImg.
    missingId: {
      id = R.id.personNameTxt;
      // findViewById is generic, so each result is cast to the declared type on assignment; a
      // layout element of a different class throws ClassCastException rather than returning null.
      TextView personNameTxt = rootView.findViewById(id);
      if (personNameTxt == null) {
        break missingId;
      }

      id = R.id.personPhoneImg;
      TextView personPhoneImg = rootView.findViewById(id);
      if (personPhoneImg == null) {
        break missingId;
      }

      id = R.id.personRobotImg;
      ImageView personRobotImg = rootView.findViewById(id);
      if (personRobotImg == null) {
        break missingId;
      }

      id = R.id.personalRecycler;
      RecyclerView personalRecycler = rootView.findViewById(id);
      if (personalRecycler == null) {
        break missingId;
      }

      id = R.id.personalSignUp;
      TextView personalSignUp = rootView.findViewById(id);
      if (personalSignUp == null) {
        break missingId;
      }

      id = R.id.personalTitleTxt;
      TextView personalTitleTxt = rootView.findViewById(id);
      if (personalTitleTxt == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a NestedScrollView.
      return new MyModuleMainPersonalBinding((NestedScrollView) rootView, personNameTxt,
          personPhoneImg, personRobotImg, personalRecycler, personalSignUp, personalTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
