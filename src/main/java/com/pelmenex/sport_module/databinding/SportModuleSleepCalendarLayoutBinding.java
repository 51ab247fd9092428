/*
 * Binds the sleep calendar layout: a LinearLayout root with navigation arrows, a loading
 * indicator, title and year texts, a HistoryCalendar and a SportPopupWindow. inflate loads the
 * layout and hands its root to bind, which resolves seven children by id in a fixed order. It also
 * reuses the root as sportLayoutView. The first absent id ends binding with a NullPointerException
 * naming that resource, and the holder's references never change after construction.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.view.calendar.HistoryCalendar;
import com.pelmenex.sport_module.view.calendar.SportPopupWindow;

public final class SportModuleSleepCalendarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView calendarLeft;

  @NonNull
  public final ProgressBar calendarLoading;

  @NonNull
  public final ImageView calendarRight;

  @NonNull
  public final TextView calendarTitle;

  @NonNull
  public final HistoryCalendar calendarView;

  @NonNull
  public final TextView calendarYear;

  @NonNull
  public final LinearLayout sportLayoutView;

  @NonNull
  public final SportPopupWindow sportPopup;

  private SportModuleSleepCalendarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView calendarLeft, @NonNull ProgressBar calendarLoading,
      @NonNull ImageView calendarRight, @NonNull TextView calendarTitle,
      @NonNull HistoryCalendar calendarView, @NonNull TextView calendarYear,
      @NonNull LinearLayout sportLayoutView, @NonNull SportPopupWindow sportPopup) {
    this.rootView = rootView;
    this.calendarLeft = calendarLeft;
    this.calendarLoading = calendarLoading;
    this.calendarRight = calendarRight;
    this.calendarTitle = calendarTitle;
    this.calendarView = calendarView;
    this.calendarYear = calendarYear;
    this.sportLayoutView = sportLayoutView;
    this.sportPopup = sportPopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleSleepCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller attaches it and supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleSleepCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root and not the parent.
    View root = inflater.inflate(R.layout.sport_module_sleep_calendar_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleSleepCalendarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order calendar_left, calendar_loading, calendar_right, calendar_title,
    // calendar_view, calendar_year, sport_popup; if several are missing, only the first in this
    // order is reported.
    missingId: {
      id = R.id.calendar_left;
      ImageView calendarLeft = rootView.findViewById(id);
      if (calendarLeft == null) {
        break missingId;
      }

      id = R.id.calendar_loading;
      ProgressBar calendarLoading = rootView.findViewById(id);
      if (calendarLoading == null) {
        break missingId;
      }

      id = R.id.calendar_right;
      ImageView calendarRight = rootView.findViewById(id);
      if (calendarRight == null) {
        break missingId;
      }

      id = R.id.calendar_title;
      TextView calendarTitle = rootView.findViewById(id);
      if (calendarTitle == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      // The generic findViewById casts the found view to HistoryCalendar, so a view of another
      // type under this id throws ClassCastException rather than reaching the null check.
      HistoryCalendar calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.calendar_year;
      TextView calendarYear = rootView.findViewById(id);
      if (calendarYear == null) {
        break missingId;
      }

      // sportLayoutView is the root itself, not found by id, so it needs no null check; id still
      // holds R.id.calendar_year here but is overwritten before the next lookup.
      LinearLayout sportLayoutView = (LinearLayout) rootView;

      id = R.id.sport_popup;
      // This lookup comes after the root reuse, so a missing sport_popup is reported only when
      // every calendar child is present.
      SportPopupWindow sportPopup = rootView.findViewById(id);
      if (sportPopup == null) {
        break missingId;
      }

      // Both rootView and sportLayoutView receive the same LinearLayout; a root of another type
      // throws ClassCastException.
      return new SportModuleSleepCalendarLayoutBinding((LinearLayout) rootView, calendarLeft,
          calendarLoading, calendarRight, calendarTitle, calendarView, calendarYear, sportLayoutView,
          sportPopup);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
