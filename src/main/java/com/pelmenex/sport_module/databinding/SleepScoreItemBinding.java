/*
 * Binds sleep_score_item, a RelativeLayout root with two required TextViews, tv_sleep_score and
 * tv_title. inflate creates the tree from the resource and passes the root to bind. bind looks up
 * the score view first, then the title, and returns the holder or throws a NullPointerException
 * naming the first missing ID.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;

public final class SleepScoreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSleepScore;

  @NonNull
  public final TextView tvTitle;

  private SleepScoreItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSleepScore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvSleepScore = tvSleepScore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is created without layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepScoreItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_sleep_score;
      TextView tvSleepScore = rootView.findViewById(id);
      if (tvSleepScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with both views non-null; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new SleepScoreItemBinding((RelativeLayout) rootView, tvSleepScore, tvTitle);
    }
    // getResourceName itself throws Resources.NotFoundException if the ID does not exist in the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
