/*
 * Collects typed references to the nine required child views of the
 * sport_module_activity_run_amap_new layout under a RelativeLayout root, including the module's
 * own AmapScrollView and AmapLinearCheckBar types. inflate builds the layout and forwards its root
 * to bind. bind looks the views up by id in a fixed order, casts the root and constructs the
 * instance. The first id not found ends the lookups with a NullPointerException carrying that id's
 * resource name, so callers get either every view or none.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.device_data.AmapLinearCheckBar;
import com.pelmenex.sport_module.device_data.AmapScrollView;

public final class SportModuleActivityRunAmapNewBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as RelativeLayout, which is narrower than the View that
   * ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AmapScrollView amapScrollView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView feedbackDisImg;

  @NonNull
  public final TextView loadTxt;

  @NonNull
  public final AmapLinearCheckBar runCheckBar;

  @NonNull
  public final LinearLayout sportAddLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ConstraintLayout topContainer;

  /**
   * Reachable only through bind, after every lookup has succeeded.
   */
  private SportModuleActivityRunAmapNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AmapScrollView amapScrollView, @NonNull ImageView backBtn,
      @NonNull ImageView feedbackDisImg, @NonNull TextView loadTxt,
      @NonNull AmapLinearCheckBar runCheckBar, @NonNull LinearLayout sportAddLayout,
      @NonNull TextView title, @NonNull RelativeLayout titleBar,
      @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.amapScrollView = amapScrollView;
    this.backBtn = backBtn;
    this.feedbackDisImg = feedbackDisImg;
    this.loadTxt = loadTxt;
    this.runCheckBar = runCheckBar;
    this.sportAddLayout = sportAddLayout;
    this.title = title;
    this.titleBar = titleBar;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityRunAmapNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityRunAmapNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent, while still letting a given parent supply
    // layout params.
    View root = inflater.inflate(R.layout.sport_module_activity_run_amap_new, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityRunAmapNewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Lookups run in a fixed order, starting with amap_scrollView and back_btn. If both load_txt
    // and title were missing, the message would name load_txt because it is checked first.
    missingId: {
      id = R.id.amap_scrollView;
      // findViewById's generic result is cast to the declared type on assignment. A view of
      // another class under this id therefore throws ClassCastException instead of reaching the
      // null check.
      AmapScrollView amapScrollView = rootView.findViewById(id);
      if (amapScrollView == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.feedback_dis_img;
      ImageView feedbackDisImg = rootView.findViewById(id);
      if (feedbackDisImg == null) {
        break missingId;
      }

      id = R.id.load_txt;
      TextView loadTxt = rootView.findViewById(id);
      if (loadTxt == null) {
        break missingId;
      }

      id = R.id.run_check_bar;
      AmapLinearCheckBar runCheckBar = rootView.findViewById(id);
      if (runCheckBar == null) {
        break missingId;
      }

      id = R.id.sport_add_layout;
      LinearLayout sportAddLayout = rootView.findViewById(id);
      if (sportAddLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SportModuleActivityRunAmapNewBinding((RelativeLayout) rootView, amapScrollView,
          backBtn, feedbackDisImg, loadTxt, runCheckBar, sportAddLayout, title, titleBar,
          topContainer);
    }
    // Reached only through a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
