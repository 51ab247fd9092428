/*
 * Holds typed references into the item_day layout: a RelativeLayout root with a LinearLayout, a
 * nested RelativeLayout, an ImageView and a TextView. inflate builds the tree and passes its root
 * to bind. bind looks the four children up in a fixed order and stops at the first absent one,
 * reporting it by resource name in a NullPointerException. All fields are final and set once, so a
 * binding stays tied to the view tree it was built from.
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
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;

public final class ItemDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout girlItemBgView;

  @NonNull
  public final RelativeLayout girlItemSlideBgView;

  /**
   * Typed as ImageView. The view found under tv_check_in_check_out is assigned without a type
   * check, so a different type in the layout surfaces as ClassCastException in bind.
   */
  @NonNull
  public final ImageView tvCheckInCheckOut;

  @NonNull
  public final TextView tvDay;

  private ItemDayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout girlItemBgView, @NonNull RelativeLayout girlItemSlideBgView,
      @NonNull ImageView tvCheckInCheckOut, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.girlItemBgView = girlItemBgView;
    this.girlItemSlideBgView = girlItemSlideBgView;
    this.tvCheckInCheckOut = tvCheckInCheckOut;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.girl_item_bg_view;
      LinearLayout girlItemBgView = rootView.findViewById(id);
      if (girlItemBgView == null) {
        break missingId;
      }

      id = R.id.girl_item_slide_bg_view;
      RelativeLayout girlItemSlideBgView = rootView.findViewById(id);
      if (girlItemSlideBgView == null) {
        break missingId;
      }

      id = R.id.tv_check_in_check_out;
      ImageView tvCheckInCheckOut = rootView.findViewById(id);
      if (tvCheckInCheckOut == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      return new ItemDayBinding((RelativeLayout) rootView, girlItemBgView, girlItemSlideBgView,
          tvCheckInCheckOut, tvDay);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null.
    // getResourceName turns that ID into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
