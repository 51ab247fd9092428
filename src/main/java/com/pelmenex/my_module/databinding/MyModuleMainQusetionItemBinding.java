/*
 * Holds typed references to the views of the my_module_main_qusetion_item layout: a
 * ConstraintLayout root containing two TextViews and a LinearLayout. The inflate overloads create
 * the tree and pass it to bind, which resolves all three children by ID and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.my_module.R;

public final class MyModuleMainQusetionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mainFeedbackAnswerItem;

  @NonNull
  public final LinearLayout questionItemLayout;

  @NonNull
  public final TextView questionItemTxt;

  private MyModuleMainQusetionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mainFeedbackAnswerItem, @NonNull LinearLayout questionItemLayout,
      @NonNull TextView questionItemTxt) {
    this.rootView = rootView;
    this.mainFeedbackAnswerItem = mainFeedbackAnswerItem;
    this.questionItemLayout = questionItemLayout;
    this.questionItemTxt = questionItemTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleMainQusetionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleMainQusetionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets it supply layout parameters while attachment is done by addView, so
    // the returned root is the item layout itself; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.my_module_main_qusetion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleMainQusetionItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order mainFeedbackAnswerItem, questionItemLayout, questionItemTxt decides which
    // ID the exception reports when several are absent.
    missingId: {
      id = R.id.mainFeedbackAnswerItem;
      TextView mainFeedbackAnswerItem = rootView.findViewById(id);
      if (mainFeedbackAnswerItem == null) {
        break missingId;
      }

      id = R.id.questionItemLayout;
      LinearLayout questionItemLayout = rootView.findViewById(id);
      if (questionItemLayout == null) {
        break missingId;
      }

      id = R.id.questionItemTxt;
      TextView questionItemTxt = rootView.findViewById(id);
      if (questionItemTxt == null) {
        break missingId;
      }

      return new MyModuleMainQusetionItemBinding((ConstraintLayout) rootView,
          mainFeedbackAnswerItem, questionItemLayout, questionItemTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
