/*
 * Binds the verification_main layout to a holder with its LinearLayout root, five TextViews and
 * one EditText. inflate creates the view tree and passes it to bind. bind resolves each required
 * child by id and fails fast on the first missing one. The holder keeps the references found at
 * bind time, so callers reach the views through these fields instead of repeated lookups.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.my_module.R;

public final class VerificationMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeText1;

  @NonNull
  public final TextView codeText2;

  @NonNull
  public final TextView codeText3;

  @NonNull
  public final TextView codeText4;

  @NonNull
  public final TextView phoneNumTxt;

  @NonNull
  public final TextView sendCodeAgain;

  @NonNull
  public final EditText verificationEdit;

  private VerificationMainBinding(@NonNull LinearLayout rootView, @NonNull TextView codeText1,
      @NonNull TextView codeText2, @NonNull TextView codeText3, @NonNull TextView codeText4,
      @NonNull TextView phoneNumTxt, @NonNull TextView sendCodeAgain,
      @NonNull EditText verificationEdit) {
    this.rootView = rootView;
    this.codeText1 = codeText1;
    this.codeText2 = codeText2;
    this.codeText3 = codeText3;
    this.codeText4 = codeText4;
    this.phoneNumTxt = phoneNumTxt;
    this.sendCodeAgain = sendCodeAgain;
    this.verificationEdit = verificationEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, not the parent.
    // Attachment, when requested, is done by addView just below.
    View root = inflater.inflate(R.layout.verification_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationMainBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first view that is missing.
    int id;
    // Lookups run from code_text1 to verification_edit. If code_text1 and code_text2 are found but
    // code_text3 is not, id equals R.id.code_text3 at the break, and the later lookups never run.
    missingId: {
      id = R.id.code_text1;
      // findViewById searches rootView and its descendants, so a child nested at any depth is
      // found.
      TextView codeText1 = rootView.findViewById(id);
      if (codeText1 == null) {
        break missingId;
      }

      id = R.id.code_text2;
      TextView codeText2 = rootView.findViewById(id);
      if (codeText2 == null) {
        break missingId;
      }

      id = R.id.code_text3;
      TextView codeText3 = rootView.findViewById(id);
      if (codeText3 == null) {
        break missingId;
      }

      id = R.id.code_text4;
      TextView codeText4 = rootView.findViewById(id);
      if (codeText4 == null) {
        break missingId;
      }

      id = R.id.phone_num_txt;
      TextView phoneNumTxt = rootView.findViewById(id);
      if (phoneNumTxt == null) {
        break missingId;
      }

      id = R.id.send_code_again;
      TextView sendCodeAgain = rootView.findViewById(id);
      if (sendCodeAgain == null) {
        break missingId;
      }

      id = R.id.verification_edit;
      EditText verificationEdit = rootView.findViewById(id);
      if (verificationEdit == null) {
        break missingId;
      }

      // The constructor runs only after all seven lookups succeed; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new VerificationMainBinding((LinearLayout) rootView, codeText1, codeText2, codeText3,
          codeText4, phoneNumTxt, sendCodeAgain, verificationEdit);
    }
    // Converts the numeric id into its resource name, for example the entry for code_text3, so the
    // exception message names the layout element that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
