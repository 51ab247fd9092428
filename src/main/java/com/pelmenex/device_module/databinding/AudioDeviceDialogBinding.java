/*
 * Binds audio_device_dialog, a ConstraintLayout root with an image, a text and a title, to a typed
 * holder. The inflate overloads inflate the layout and call bind, which resolves the three IDs in
 * order and throws at the first missing one.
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

public final class AudioDeviceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioDialogImgView;

  @NonNull
  public final TextView audioDialogText;

  @NonNull
  public final TextView audioDialogTitle;

  private AudioDeviceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioDialogImgView, @NonNull TextView audioDialogText,
      @NonNull TextView audioDialogTitle) {
    this.rootView = rootView;
    this.audioDialogImgView = audioDialogImgView;
    this.audioDialogText = audioDialogText;
    this.audioDialogTitle = audioDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, while attachment is a separate step below that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_device_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioDeviceDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips straight to the lookup of the resource name, so the constructor is reached
    // only with all three views found.
    missingId: {
      id = R.id.audio_dialog_img_view;
      ImageView audioDialogImgView = rootView.findViewById(id);
      if (audioDialogImgView == null) {
        break missingId;
      }

      id = R.id.audio_dialog_text;
      TextView audioDialogText = rootView.findViewById(id);
      if (audioDialogText == null) {
        break missingId;
      }

      id = R.id.audio_dialog_title;
      TextView audioDialogTitle = rootView.findViewById(id);
      if (audioDialogTitle == null) {
        break missingId;
      }

      return new AudioDeviceDialogBinding((ConstraintLayout) rootView, audioDialogImgView,
          audioDialogText, audioDialogTitle);
    }
    // If only audio_dialog_title were absent, the first two lookups would succeed and this message
    // would name audio_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
