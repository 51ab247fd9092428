/*
 * Holds typed references to the views of the my_module_feedback_question_main layout, whose root
 * is a LinearLayout: two TextViews, a RecyclerView and two LinearLayouts. inflate builds the tree
 * and defers to bind, which looks up four children by ID in a fixed order and throws a
 * NullPointerException naming the first one absent. The fifth reference, talkHistoryLin, needs no
 * lookup because it is the root view itself.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.my_module.R;

public final class MyModuleFeedbackQuestionMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enterAddFeedbackView;

  @NonNull
  public final TextView enterRecodeView;

  @NonNull
  public final RecyclerView questionListView;

  @NonNull
  public final LinearLayout sendLayout;

  /**
   * Same object as rootView, assigned from the root in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout talkHistoryLin;

  private MyModuleFeedbackQuestionMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView enterAddFeedbackView, @NonNull TextView enterRecodeView,
      @NonNull RecyclerView questionListView, @NonNull LinearLayout sendLayout,
      @NonNull LinearLayout talkHistoryLin) {
    this.rootView = rootView;
    this.enterAddFeedbackView = enterAddFeedbackView;
    this.enterRecodeView = enterRecodeView;
    this.questionListView = questionListView;
    this.sendLayout = sendLayout;
    this.talkHistoryLin = talkHistoryLin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleFeedbackQuestionMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleFeedbackQuestionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned view as the layout
    // root; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.my_module_feedback_question_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleFeedbackQuestionMainBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on a break, the exception reports the ID that
    // failed; the check order is enterAddFeedbackView, enterRecodeView, questionListView,
    // send_layout.
    missingId: {
      id = R.id.enterAddFeedbackView;
      TextView enterAddFeedbackView = rootView.findViewById(id);
      if (enterAddFeedbackView == null) {
        break missingId;
      }

      id = R.id.enterRecodeView;
      TextView enterRecodeView = rootView.findViewById(id);
      if (enterRecodeView == null) {
        break missingId;
      }

      id = R.id.questionListView;
      RecyclerView questionListView = rootView.findViewById(id);
      if (questionListView == null) {
        break missingId;
      }

      id = R.id.send_layout;
      LinearLayout sendLayout = rootView.findViewById(id);
      if (sendLayout == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly, so a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout talkHistoryLin = (LinearLayout) rootView;

      return new MyModuleFeedbackQuestionMainBinding((LinearLayout) rootView,
          enterAddFeedbackView, enterRecodeView, questionListView, sendLayout, talkHistoryLin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
