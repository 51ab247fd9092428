/*
 * Binds the about-strava layout. inflate builds the view tree and bind looks up six TextViews by
 * id, passing them with the ScrollView root to an immutable holder. Both inflate overloads end in
 * bind, so a missing view fails the same way on either path.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.my_module.R;

public final class MyModuleAboutStravaMainBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView aboutStravaTimeAll;

    @NonNull
    public final TextView aboutStravaTimeFour;

    @NonNull
    public final TextView aboutStravaTimeMove;

    @NonNull
    public final TextView aboutStravaTimeOne;

    @NonNull
    public final TextView aboutStravaTimeThree;

    @NonNull
    public final TextView aboutStravaTimeTwo;

    /**
     * Private, so instances come only from bind, which has already checked every view for null.
     */
    private MyModuleAboutStravaMainBinding(@NonNull ScrollView rootView,
                                           @NonNull TextView aboutStravaTimeAll,
                                           @NonNull TextView aboutStravaTimeFour,
                                           @NonNull TextView aboutStravaTimeMove,
                                           @NonNull TextView aboutStravaTimeOne,
                                           @NonNull TextView aboutStravaTimeThree,
                                           @NonNull TextView aboutStravaTimeTwo) {
        this.rootView = rootView;
        this.aboutStravaTimeAll = aboutStravaTimeAll;
        this.aboutStravaTimeFour = aboutStravaTimeFour;
        this.aboutStravaTimeMove = aboutStravaTimeMove;
        this.aboutStravaTimeOne = aboutStravaTimeOne;
        this.aboutStravaTimeThree = aboutStravaTimeThree;
        this.aboutStravaTimeTwo = aboutStravaTimeTwo;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no parent layout params are applied to the root.
     */
    @NonNull
    public static MyModuleAboutStravaMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyModuleAboutStravaMainBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Always inflates detached and adds the view by hand; parent must therefore be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.my_module_about_strava_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id before findViewById. A break out of the labelled block therefore leaves id
     * on the first missing view, and later views are not checked.
     */
    @NonNull
    public static MyModuleAboutStravaMainBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.aboutStravaTimeAll;
            TextView aboutStravaTimeAll = rootView.findViewById(id);
            if (aboutStravaTimeAll == null) {
                break missingId;
            }

            id = R.id.aboutStravaTimeFour;
            TextView aboutStravaTimeFour = rootView.findViewById(id);
            if (aboutStravaTimeFour == null) {
                break missingId;
            }

            id = R.id.aboutStravaTimeMove;
            TextView aboutStravaTimeMove = rootView.findViewById(id);
            if (aboutStravaTimeMove == null) {
                break missingId;
            }

            id = R.id.aboutStravaTimeOne;
            TextView aboutStravaTimeOne = rootView.findViewById(id);
            if (aboutStravaTimeOne == null) {
                break missingId;
            }

            id = R.id.aboutStravaTimeThree;
            TextView aboutStravaTimeThree = rootView.findViewById(id);
            if (aboutStravaTimeThree == null) {
                break missingId;
            }

            id = R.id.aboutStravaTimeTwo;
            TextView aboutStravaTimeTwo = rootView.findViewById(id);
            if (aboutStravaTimeTwo == null) {
                break missingId;
            }

            // The cast requires the root to be a ScrollView; any other root type throws
            // ClassCastException.
            return new MyModuleAboutStravaMainBinding((ScrollView) rootView, aboutStravaTimeAll,
                    aboutStravaTimeFour, aboutStravaTimeMove, aboutStravaTimeOne,
                    aboutStravaTimeThree, aboutStravaTimeTwo);
        }
        // Turns the numeric id into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
