/*
 * Binds the sport_module_activity_sleep_show layout to typed fields for its two buttons, a
 * FrameLayout, a calendar TextView and a plain View. Its ConstraintLayout root also carries the
 * root_view id. inflate creates the layout and passes the root to bind. bind checks five child ids
 * and reuses the root for the rootView field. A missing child ends bind with a
 * NullPointerException naming that id.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;

public final class SportModuleActivitySleepShowBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field; both end
   * up referring to the same ConstraintLayout object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btD;

  @NonNull
  public final Button btT;

  @NonNull
  public final FrameLayout idContent;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCalendarShow;

  /**
   * Typed only as View, so any view class under v_line is accepted.
   */
  @NonNull
  public final View vLine;

  private SportModuleActivitySleepShowBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button btD, @NonNull Button btT, @NonNull FrameLayout idContent,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvCalendarShow, @NonNull View vLine) {
    this.rootView_ = rootView_;
    this.btD = btD;
    this.btT = btT;
    this.idContent = idContent;
    this.rootView = rootView;
    this.tvCalendarShow = tvCalendarShow;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SportModuleActivitySleepShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivitySleepShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; the parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.sport_module_activity_sleep_show, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivitySleepShowBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bt_d;
      Button btD = rootView.findViewById(id);
      if (btD == null) {
        break missingId;
      }

      id = R.id.bt_t;
      Button btT = rootView.findViewById(id);
      if (btT == null) {
        break missingId;
      }

      id = R.id.id_content;
      FrameLayout idContent = rootView.findViewById(id);
      if (idContent == null) {
        break missingId;
      }

      // The layout's root itself carries the root_view id.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_calendar_show;
      TextView tvCalendarShow = rootView.findViewById(id);
      if (tvCalendarShow == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The same root object is passed twice, as the private root and as the public rootView
      // field. The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new SportModuleActivitySleepShowBinding((ConstraintLayout) rootView, btD, btT,
          idContent, root, tvCalendarShow, vLine);
    }
    // At this point id belongs to the first of bt_d, bt_t, id_content, tv_calendar_show or v_line
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
