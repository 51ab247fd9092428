/*
 * View binding for the sign-up layout. inflate builds the view tree, and bind looks up each
 * required child by id and returns typed references to them. The root must be a ConstraintLayout
 * because bind casts it. A layout missing any of the five ids fails at once with that id's
 * resource name, instead of yielding a binding with null fields.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.my_module.R;
import com.pelmenex.my_module.widget.PasswordEditText;

public final class MyModuleActivitySignUpV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText edtEmail;

    @NonNull
    public final PasswordEditText edtPassword;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRegister;

    @NonNull
    public final TextView tvSignIn;

    private MyModuleActivitySignUpV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull EditText edtEmail,
            @NonNull PasswordEditText edtPassword,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivRegister,
            @NonNull TextView tvSignIn) {
        this.rootView = rootView;
        this.edtEmail = edtEmail;
        this.edtPassword = edtPassword;
        this.ivBack = ivBack;
        this.ivRegister = ivRegister;
        this.tvSignIn = tvSignIn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyModuleActivitySignUpV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyModuleActivitySignUpV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false and added by hand, so the returned view is always the
        // layout's own root, which bind needs. Passing parent still lets inflation build matching
        // LayoutParams.
        View root = inflater.inflate(R.layout.my_module_activity_sign_up_v2, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyModuleActivitySignUpV2Binding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before the null check. A break out of this labeled block
        // therefore leaves id naming the first missing view, which the code below turns into the
        // exception message.
        missingId: {
            id = R.id.edt_email;
            EditText edtEmail = rootView.findViewById(id);
            if (edtEmail == null) {
                break missingId;
            }

            id = R.id.edt_password;
            PasswordEditText edtPassword = rootView.findViewById(id);
            if (edtPassword == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_register;
            ImageView ivRegister = rootView.findViewById(id);
            if (ivRegister == null) {
                break missingId;
            }

            id = R.id.tv_sign_in;
            TextView tvSignIn = rootView.findViewById(id);
            if (tvSignIn == null) {
                break missingId;
            }

            return new MyModuleActivitySignUpV2Binding((ConstraintLayout) rootView, edtEmail,
                edtPassword, ivBack, ivRegister, tvSignIn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
