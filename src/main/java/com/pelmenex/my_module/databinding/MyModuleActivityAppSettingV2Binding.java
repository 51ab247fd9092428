/*
 * Binds the app settings layout. inflate builds the view tree from
 * my_module_activity_app_setting_v2, and bind finds thirteen child views: the logout button, eight
 * RelativeLayout rows and five TextViews. They are stored with the RelativeLayout root in an
 * immutable holder. Any view missing from the layout makes bind throw before an instance exists,
 * so every public field is non-null.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.my_module.R;

public final class MyModuleActivityAppSettingV2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnLogout;

    @NonNull
    public final RelativeLayout rlAbout;

    @NonNull
    public final RelativeLayout rlChangePassword;

    @NonNull
    public final RelativeLayout rlChangeSkin;

    @NonNull
    public final RelativeLayout rlDeleteUser;

    @NonNull
    public final RelativeLayout rlDfu;

    @NonNull
    public final RelativeLayout rlLog;

    @NonNull
    public final RelativeLayout rlUnit;

    @NonNull
    public final TextView tvChangeSkin;

    @NonNull
    public final TextView tvDeleteTip;

    @NonNull
    public final TextView tvDeleteUser;

    @NonNull
    public final TextView tvDfu;

    @NonNull
    public final TextView tvDfuTip;

    /**
     * Private; only bind calls it, after all thirteen lookups have succeeded.
     */
    private MyModuleActivityAppSettingV2Binding(@NonNull RelativeLayout rootView,
                                                @NonNull Button btnLogout,
                                                @NonNull RelativeLayout rlAbout,
                                                @NonNull RelativeLayout rlChangePassword,
                                                @NonNull RelativeLayout rlChangeSkin,
                                                @NonNull RelativeLayout rlDeleteUser,
                                                @NonNull RelativeLayout rlDfu,
                                                @NonNull RelativeLayout rlLog,
                                                @NonNull RelativeLayout rlUnit,
                                                @NonNull TextView tvChangeSkin,
                                                @NonNull TextView tvDeleteTip,
                                                @NonNull TextView tvDeleteUser,
                                                @NonNull TextView tvDfu,
                                                @NonNull TextView tvDfuTip) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.rlAbout = rlAbout;
        this.rlChangePassword = rlChangePassword;
        this.rlChangeSkin = rlChangeSkin;
        this.rlDeleteUser = rlDeleteUser;
        this.rlDfu = rlDfu;
        this.rlLog = rlLog;
        this.rlUnit = rlUnit;
        this.tvChangeSkin = tvChangeSkin;
        this.tvDeleteTip = tvDeleteTip;
        this.tvDeleteUser = tvDeleteUser;
        this.tvDfu = tvDfu;
        this.tvDfuTip = tvDfuTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The root is the same view passed to bind, returned as a RelativeLayout.
        return rootView;
    }

    /**
     * Shortcut with a null parent and no attaching; the root gets no layout params from a parent.
     */
    @NonNull
    public static MyModuleActivityAppSettingV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyModuleActivityAppSettingV2Binding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Inflates detached even when attachToParent is true, then adds the root itself. A null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.my_module_activity_app_setting_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up views in a fixed order and stops at the first one missing. With both btn_logout and
     * tv_dfu_tip absent, only btn_logout is reported.
     */
    @NonNull
    public static MyModuleActivityAppSettingV2Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is assigned before every lookup so the code after the labelled block can name
            // whichever view was not found.
            id = R.id.btn_logout;
            Button btnLogout = rootView.findViewById(id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.rl_about;
            RelativeLayout rlAbout = rootView.findViewById(id);
            if (rlAbout == null) {
                break missingId;
            }

            id = R.id.rl_change_password;
            RelativeLayout rlChangePassword = rootView.findViewById(id);
            if (rlChangePassword == null) {
                break missingId;
            }

            id = R.id.rl_change_skin;
            RelativeLayout rlChangeSkin = rootView.findViewById(id);
            if (rlChangeSkin == null) {
                break missingId;
            }

            id = R.id.rl_delete_user;
            RelativeLayout rlDeleteUser = rootView.findViewById(id);
            if (rlDeleteUser == null) {
                break missingId;
            }

            id = R.id.rl_dfu;
            RelativeLayout rlDfu = rootView.findViewById(id);
            if (rlDfu == null) {
                break missingId;
            }

            id = R.id.rl_log;
            RelativeLayout rlLog = rootView.findViewById(id);
            if (rlLog == null) {
                break missingId;
            }

            id = R.id.rl_unit;
            RelativeLayout rlUnit = rootView.findViewById(id);
            if (rlUnit == null) {
                break missingId;
            }

            id = R.id.tv_change_skin;
            TextView tvChangeSkin = rootView.findViewById(id);
            if (tvChangeSkin == null) {
                break missingId;
            }

            id = R.id.tv_delete_tip;
            TextView tvDeleteTip = rootView.findViewById(id);
            if (tvDeleteTip == null) {
                break missingId;
            }

            id = R.id.tv_delete_user;
            TextView tvDeleteUser = rootView.findViewById(id);
            if (tvDeleteUser == null) {
                break missingId;
            }

            id = R.id.tv_dfu;
            TextView tvDfu = rootView.findViewById(id);
            if (tvDfu == null) {
                break missingId;
            }

            id = R.id.tv_dfu_tip;
            TextView tvDfuTip = rootView.findViewById(id);
            if (tvDfuTip == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout; any other type throws
            // ClassCastException here.
            return new MyModuleActivityAppSettingV2Binding((RelativeLayout) rootView, btnLogout,
                    rlAbout, rlChangePassword, rlChangeSkin, rlDeleteUser, rlDfu, rlLog, rlUnit,
                    tvChangeSkin, tvDeleteTip, tvDeleteUser, tvDfu, tvDfuTip);
        }
        // Reached only through break; converts the last id tried into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
