/*
 * Binds the change-skin layout. inflate builds the tree from my_module_activity_change_skin, and
 * bind finds two RadioButtons and two RelativeLayouts and stores them with the ConstraintLayout
 * root. A missing view makes bind throw, naming that view's resource.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.my_module.R;

public final class MyModuleActivityChangeSkinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioButton radioDeepButton;

    @NonNull
    public final RadioButton radioLightButton;

    @NonNull
    public final RelativeLayout rlDeepTheme;

    @NonNull
    public final RelativeLayout rlLightTheme;

    /**
     * Private, so only bind creates instances, and only once all four views were found.
     */
    private MyModuleActivityChangeSkinBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull RadioButton radioDeepButton,
                                              @NonNull RadioButton radioLightButton,
                                              @NonNull RelativeLayout rlDeepTheme,
                                              @NonNull RelativeLayout rlLightTheme) {
        this.rootView = rootView;
        this.radioDeepButton = radioDeepButton;
        this.radioLightButton = radioLightButton;
        this.rlDeepTheme = rlDeepTheme;
        this.rlLightTheme = rlLightTheme;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyModuleActivityChangeSkinBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyModuleActivityChangeSkinBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The root is inflated detached and then added by hand, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.my_module_activity_change_skin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks radioDeepButton, radioLightButton, rl_deep_theme and rl_light_theme in that order;
     * the first one missing ends the search, and id keeps its value.
     */
    @NonNull
    public static MyModuleActivityChangeSkinBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.radioDeepButton;
            RadioButton radioDeepButton = rootView.findViewById(id);
            if (radioDeepButton == null) {
                break missingId;
            }

            id = R.id.radioLightButton;
            RadioButton radioLightButton = rootView.findViewById(id);
            if (radioLightButton == null) {
                break missingId;
            }

            id = R.id.rl_deep_theme;
            RelativeLayout rlDeepTheme = rootView.findViewById(id);
            if (rlDeepTheme == null) {
                break missingId;
            }

            id = R.id.rl_light_theme;
            RelativeLayout rlLightTheme = rootView.findViewById(id);
            if (rlLightTheme == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new MyModuleActivityChangeSkinBinding((ConstraintLayout) rootView,
                    radioDeepButton, radioLightButton, rlDeepTheme, rlLightTheme);
        }
        // Resolves the id of the missing view to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
