/*
 * Inflates the profile layout. On Next it records login status 2, starts the goal screen with this
 * screen's view status, and closes itself.
 */
package com.pelmenex.my_module.useractivity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmenex.data_link.data.GlobalDataUpdater;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.settingactivity.GoalSettingActivityV2;

/**
 * The profile step after sign-up (extra profile_view_status); Next marks the profile done
 * (login status 2) and opens the goal screen with the same view status.
 */
public class ProfileCategoryActivityV2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_module_activity_profile_category_v2);
        // The value is 1 when the extra is missing, which sends the goal screen down its setup
        // path: status 3, then the main screen.
        final int viewStatus = getIntent().getIntExtra("profile_view_status", 1);
        findViewById(R.id.btn_profile_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalDataUpdater.setLoginStatus(ProfileCategoryActivityV2.this, 2);
                Intent intent = new Intent(ProfileCategoryActivityV2.this, GoalSettingActivityV2.class);
                intent.putExtra("GOAL_VIEW_STATUS", viewStatus);
                startActivity(intent);
                // Finishing removes this step from the back stack, so going back from the goal
                // screen does not return here.
                finish();
            }
        });
    }
}
