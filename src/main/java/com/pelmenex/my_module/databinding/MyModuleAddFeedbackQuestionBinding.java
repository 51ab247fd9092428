/*
 * Binds the add-feedback-question layout, whose root is a ConstraintLayout. It covers text views,
 * two edit fields, two image views with a relative-layout container, a radio group and an inner
 * constraint layout. bind finds twelve views by ID, then uses the root itself as talkHistoryLin
 * instead of looking it up, so that field and getRoot return the same object. As in the other
 * bindings, a missing view stops creation with a NullPointerException that names its resource ID.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.lib_common.views.FlowRadioGroup;
import com.pelmenex.my_module.R;

public final class MyModuleAddFeedbackQuestionBinding implements ViewBinding {
  /**
   * Same object as talkHistoryLin, because bind passes the root cast to ConstraintLayout for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addQuestionAttachText;

  /**
   * Found by ID within the root's tree; it is separate from talkHistoryLin, which is the root.
   */
  @NonNull
  public final ConstraintLayout addQuestionBaseLayout;

  @NonNull
  public final TextView addQuestionDetailTxt;

  @NonNull
  public final EditText addQuestionEdit;

  @NonNull
  public final TextView addQuestionEmailContact;

  @NonNull
  public final EditText addQuestionEmailEdit;

  @NonNull
  public final ImageView addQuestionImgDelete;

  @NonNull
  public final RelativeLayout addQuestionImgLayout;

  @NonNull
  public final ImageView addQuestionImgView;

  /**
   * Typed as TextView, so only TextView and View methods are available. A click listener still
   * works because every View accepts one.
   */
  @NonNull
  public final TextView addQuestionSendBtn;

  @NonNull
  public final FlowRadioGroup addQuestionType;

  @NonNull
  public final TextView addQuestionTypeTxt;

  /**
   * Not looked up: bind fills it with the root view, so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout talkHistoryLin;

  /**
   * Private, so only bind constructs instances. Several parameters share types (TextView,
   * EditText, ImageView, ConstraintLayout), so argument order in bind must match this list exactly
   * or fields silently swap.
   */
  private MyModuleAddFeedbackQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addQuestionAttachText,
      @NonNull ConstraintLayout addQuestionBaseLayout, @NonNull TextView addQuestionDetailTxt,
      @NonNull EditText addQuestionEdit, @NonNull TextView addQuestionEmailContact,
      @NonNull EditText addQuestionEmailEdit, @NonNull ImageView addQuestionImgDelete,
      @NonNull RelativeLayout addQuestionImgLayout, @NonNull ImageView addQuestionImgView,
      @NonNull TextView addQuestionSendBtn, @NonNull FlowRadioGroup addQuestionType,
      @NonNull TextView addQuestionTypeTxt, @NonNull ConstraintLayout talkHistoryLin) {
    this.rootView = rootView;
    this.addQuestionAttachText = addQuestionAttachText;
    this.addQuestionBaseLayout = addQuestionBaseLayout;
    this.addQuestionDetailTxt = addQuestionDetailTxt;
    this.addQuestionEdit = addQuestionEdit;
    this.addQuestionEmailContact = addQuestionEmailContact;
    this.addQuestionEmailEdit = addQuestionEmailEdit;
    this.addQuestionImgDelete = addQuestionImgDelete;
    this.addQuestionImgLayout = addQuestionImgLayout;
    this.addQuestionImgView = addQuestionImgView;
    this.addQuestionSendBtn = addQuestionSendBtn;
    this.addQuestionType = addQuestionType;
    this.addQuestionTypeTxt = addQuestionTypeTxt;
    this.talkHistoryLin = talkHistoryLin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleAddFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams; the caller
    // attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleAddFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes LayoutParams. Attaching is done by hand,
    // which throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.my_module_add_feedback_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleAddFeedbackQuestionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Twelve lookups run in field order, and the first failure decides the reported ID. If
    // addQuestionEdit and addQuestionType are both absent, addQuestionEdit is named.
    missingId: {
      id = R.id.addQuestionAttachText;
      TextView addQuestionAttachText = rootView.findViewById(id);
      if (addQuestionAttachText == null) {
        break missingId;
      }

      id = R.id.addQuestionBaseLayout;
      ConstraintLayout addQuestionBaseLayout = rootView.findViewById(id);
      if (addQuestionBaseLayout == null) {
        break missingId;
      }

      id = R.id.addQuestionDetailTxt;
      TextView addQuestionDetailTxt = rootView.findViewById(id);
      if (addQuestionDetailTxt == null) {
        break missingId;
      }

      id = R.id.addQuestionEdit;
      EditText addQuestionEdit = rootView.findViewById(id);
      if (addQuestionEdit == null) {
        break missingId;
      }

      id = R.id.addQuestionEmailContact;
      TextView addQuestionEmailContact = rootView.findViewById(id);
      if (addQuestionEmailContact == null) {
        break missingId;
      }

      id = R.id.addQuestionEmailEdit;
      EditText addQuestionEmailEdit = rootView.findViewById(id);
      if (addQuestionEmailEdit == null) {
        break missingId;
      }

      id = R.id.addQuestionImgDelete;
      ImageView addQuestionImgDelete = rootView.findViewById(id);
      if (addQuestionImgDelete == null) {
        break missingId;
      }

      id = R.id.addQuestionImgLayout;
      RelativeLayout addQuestionImgLayout = rootView.findViewById(id);
      if (addQuestionImgLayout == null) {
        break missingId;
      }

      id = R.id.addQuestionImgView;
      ImageView addQuestionImgView = rootView.findViewById(id);
      if (addQuestionImgView == null) {
        break missingId;
      }

      id = R.id.addQuestionSendBtn;
      TextView addQuestionSendBtn = rootView.findViewById(id);
      if (addQuestionSendBtn == null) {
        break missingId;
      }

      id = R.id.addQuestionType;
      FlowRadioGroup addQuestionType = rootView.findViewById(id);
      if (addQuestionType == null) {
        break missingId;
      }

      id = R.id.addQuestionTypeTxt;
      TextView addQuestionTypeTxt = rootView.findViewById(id);
      if (addQuestionTypeTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, after
      // all twelve lookups have already succeeded.
      ConstraintLayout talkHistoryLin = (ConstraintLayout) rootView;

      return new MyModuleAddFeedbackQuestionBinding((ConstraintLayout) rootView,
          addQuestionAttachText, addQuestionBaseLayout, addQuestionDetailTxt, addQuestionEdit,
          addQuestionEmailContact, addQuestionEmailEdit, addQuestionImgDelete, addQuestionImgLayout,
          addQuestionImgView, addQuestionSendBtn, addQuestionType, addQuestionTypeTxt,
          talkHistoryLin);
    }
    // getResourceName gives the "package:id/entry" form, which is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
