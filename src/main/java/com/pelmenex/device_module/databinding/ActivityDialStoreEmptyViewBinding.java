/*
 * Holds the views of activity_dial_store_empty_view: a retry button, two images, a LinearLayout, a
 * Lottie progress animation and a text label under a ConstraintLayout root. The inflate methods
 * inflate the layout and pass its root to bind, which finds all six children by ID in declaration
 * order. A holder is built only when every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first ID it could not find, and no partial holder exists.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pelmenex.device_module.R;

public final class ActivityDialStoreEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRetry;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewNetStatus;

  /**
   * Found through R.id.ll_empty_View, whose mixed case must match the ID in the layout exactly.
   */
  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final TextView textView;

  private ActivityDialStoreEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btRetry, @NonNull ImageView imageView,
      @NonNull ImageView imageViewNetStatus, @NonNull LinearLayout llEmptyView,
      @NonNull LottieAnimationView progress, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.imageView = imageView;
    this.imageViewNetStatus = imageViewNetStatus;
    this.llEmptyView = llEmptyView;
    this.progress = progress;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialStoreEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialStoreEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; if attachToParent is true the root is added to parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_dial_store_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialStoreEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss, so with bt_retry and imageView
    // present but imageView_net_status absent, the loop breaks at the third step and the later
    // views are never searched.
    missingId: {
      id = R.id.bt_retry;
      Button btRetry = rootView.findViewById(id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView_net_status;
      ImageView imageViewNetStatus = rootView.findViewById(id);
      if (imageViewNetStatus == null) {
        break missingId;
      }

      id = R.id.ll_empty_View;
      LinearLayout llEmptyView = rootView.findViewById(id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root is cast, so a root of any
      // other type throws ClassCastException.
      return new ActivityDialStoreEmptyViewBinding((ConstraintLayout) rootView, btRetry, imageView,
          imageViewNetStatus, llEmptyView, progress, textView);
    }
    // getResourceName turns the failing int ID back into its resource name so the exception
    // message reads as an ID, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
