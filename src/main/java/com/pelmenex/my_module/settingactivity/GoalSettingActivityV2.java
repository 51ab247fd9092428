/*
 * Shows three seek bars for steps, calories and target weight. Each bar is mirrored in a text view
 * and in a field. show() binds a bar, its label and a field selector, and the bar's listener
 * updates the label and the field while the user drags. The save click reads the three fields at
 * that moment and writes them as one goal row for the current uid.
 */
package com.pelmenex.my_module.settingactivity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmenex.data_link.RouteUtils;
import com.pelmenex.data_link.data.GlobalDataUpdater;
import com.pelmenex.data_link.data.GlobalUserDataFetcher;
import com.pelmenex.lib_common.views.seekbar.MySeekBarV2;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.data.HealthGoalEntity;
import com.pelmenex.my_module.databinding.MyModuleActivityGoalSettingV2Binding;

import kotlin.Unit;

/**
 * The daily goals. Saving stores them for the current uid; in the setup flow (extra
 * GOAL_VIEW_STATUS 1) it also marks the setup done (login status 3) and opens the main screen.
 */
public class GoalSettingActivityV2 extends AppCompatActivity {
    private MyModuleActivityGoalSettingV2Binding binding;
    /**
     * These are the starting values that show() copies to the bars; they are saved unchanged if no
     * bar is moved.
     */
    private int steps = 10000;
    private int calorie = 300;
    private int weight = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyModuleActivityGoalSettingV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read once. It is 0 when the extra is missing, so only a caller passing 1 gets the
        // setup-finishing path.
        final int viewStatus = getIntent().getIntExtra("GOAL_VIEW_STATUS", 0);
        binding.tvGoalSetting.setText(R.string.goal_setting_title);
        binding.tvSport.setText(R.string.goal_daily_steps);
        binding.tvStepUnit.setText(R.string.goal_step_unit);
        binding.tvCalorie.setText(R.string.goal_daily_calorie);
        binding.tvCalorieUnit.setText(R.string.goal_calorie_unit);
        binding.tvWeight.setText(R.string.goal_target_weight);
        binding.tvWeightUnit.setText(R.string.goal_weight_unit);
        binding.tvCalorieTip.setText(R.string.goal_save_tip);
        // The last argument picks the field that the bar writes to: 0 is steps, 1 is calorie and
        // anything else is weight. Steps run from 1000 to 30000 in steps of 1000.
        show(binding.sbSport, binding.tvStepValue, steps, 1000, 30000, 1000, 0);
        show(binding.sbCalorie, binding.tvCalorieValue, calorie, 100, 1000, 50, 1);
        show(binding.sbWeight, binding.tvWeightValue, weight, 30, 150, 5, 2);
        binding.lottieSave.setOnClickListener(v -> {
            long uid = GlobalUserDataFetcher.getCurrentUid(this);
            HealthGoalEntity goal = new HealthGoalEntity();
            goal.setUid(uid);
            goal.setSteps(steps);
            goal.setCalorie(calorie);
            goal.setWeight(weight);
            // saveOrUpdate with this uid condition updates the matching row if there is one, so
            // each uid keeps a single goal row.
            goal.saveOrUpdate("uid=?", String.valueOf(uid));
            if (viewStatus == 1) {
                GlobalDataUpdater.setLoginStatus(this, 3);
                RouteUtils.startAPPMainActivitry();
            }
            // The screen closes in both cases; in the setup flow the main screen is started first.
            finish();
        });
    }

    private void show(MySeekBarV2 bar, TextView text, int value, int min, int max, int interval, int which) {
        text.setText(String.valueOf(value));
        bar.setValue(value, min, max, interval);
        bar.setValueChangedListener(changed -> {
            // The bar reports a float, which is rounded before it is shown and stored; for
            // example, 1499.6 becomes 1500.
            int v = Math.round(changed);
            text.setText(String.valueOf(v));
            if (which == 0) steps = v;
            else if (which == 1) calorie = v;
            else weight = v;
            // The listener is a Kotlin function type, so it must return Unit.
            return Unit.INSTANCE;
        });
    }
}
