/*
 * Inflates or wraps a LinearLayout-rooted view tree and resolves its child views by id into final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which checks the ids in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The root is exposed twice, through getRoot and through llRootView. bind casts the
 * root to LinearLayout, so a root of another type fails with ClassCastException instead of the
 * named error.
 */
package com.pelmenex.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelmenex.lib_common.R;
import com.pelmenex.lib_common.views.SlideVpIndicator;

/**
 * View binding for the layout file {@code common_lib_viewpage_dialog.xml}.
 */
public final class CommonLibViewpageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final LinearLayout dialogText;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ViewPager ecgGuideVp;

  /**
   * The view found at this id must be a SlideVpIndicator or a subclass, because the generic
   * findViewById result is cast to the field type on assignment.
   */
  @NonNull
  public final SlideVpIndicator ecgIndicator;

  /**
   * Holds the same object as rootView; it is the root itself, not a child found by id.
   */
  @NonNull
  public final LinearLayout llRootView;

  private CommonLibViewpageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btConfirm, @NonNull TextView dialogContent,
      @NonNull LinearLayout dialogText, @NonNull TextView dialogTitle,
      @NonNull ViewPager ecgGuideVp, @NonNull SlideVpIndicator ecgIndicator,
      @NonNull LinearLayout llRootView) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.dialogContent = dialogContent;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
    this.ecgGuideVp = ecgGuideVp;
    this.ecgIndicator = ecgIndicator;
    this.llRootView = llRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLibViewpageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLibViewpageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so that the root gets
    // layout params for that parent type, and attaching is done by hand below. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.common_lib_viewpage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLibViewpageDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the failing id. For
    // example, if dialog_text is absent, bt_confirm and dialog_content succeed, and id is left as
    // R.id.dialog_text, which is the name reported.
    missingId: {
      id = R.id.bt_confirm;
      TextView btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      LinearLayout dialogText = rootView.findViewById(id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ecg_guide_vp;
      ViewPager ecgGuideVp = rootView.findViewById(id);
      if (ecgGuideVp == null) {
        break missingId;
      }

      id = R.id.ecg_indicator;
      SlideVpIndicator ecgIndicator = rootView.findViewById(id);
      if (ecgIndicator == null) {
        break missingId;
      }

      // Not a lookup: the root is reused, so this step can fail only by cast, never by null.
      LinearLayout llRootView = (LinearLayout) rootView;

      return new CommonLibViewpageDialogBinding((LinearLayout) rootView, btConfirm, dialogContent,
          dialogText, dialogTitle, ecgGuideVp, ecgIndicator, llRootView);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
