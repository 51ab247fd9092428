/*
 * Inflates or wraps a ConstraintLayout-rooted dialog view and resolves its two buttons, a nested
 * container, a linear container and a divider by id into final fields. inflate delegates to bind,
 * which looks the ids up in field order and throws a NullPointerException naming the first one it
 * cannot find. The root is cast to ConstraintLayout only when the binding is built.
 */
package com.pelmenex.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.lib_common.R;

/**
 * View binding for the layout file {@code lib_common_dialog_general.xml}.
 */
public final class LibCommonDialogGeneralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btOk;

  /**
   * Found by id lookup. findViewById also matches the root itself, so this may be the root view if
   * the root carries this id.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final LinearLayout llMain;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View vLine1;

  private LibCommonDialogGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btCancel, @NonNull TextView btOk, @NonNull ConstraintLayout clMain,
      @NonNull LinearLayout llMain, @NonNull View vLine1) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.clMain = clMain;
    this.llMain = llMain;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibCommonDialogGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibCommonDialogGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false only resolves layout params. The addView call below does the
    // attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.lib_common_dialog_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibCommonDialogGeneralBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a null from any lookup, control leaves this block with id holding the failing id; the
    // return inside is reached only when all five lookups succeed.
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      TextView btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = rootView.findViewById(id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      return new LibCommonDialogGeneralBinding((ConstraintLayout) rootView, btCancel, btOk, clMain,
          llMain, vLine1);
    }
    // Resolves the failing id to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
