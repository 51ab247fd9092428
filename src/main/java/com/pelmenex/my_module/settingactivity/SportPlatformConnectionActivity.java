/*
 * Drives one GoogleFitUtility created with the activity. The utility gets its context in onCreate,
 * the authorize button tries to connect, and data is uploaded on connecting or when the sync text
 * is clicked. A connection that needs the permission dialog finishes in onActivityResult, which
 * runs the same connected() step.
 */
package com.pelmenex.my_module.settingactivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmenex.data_link.googlefit.GoogleFitUtility;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.databinding.MyModuleActivitySportplatformConnectionBinding;

/**
 * Connects the app to Google Fit (asking for its permissions), disconnects it, and writes the
 * day's data to it.
 */
public class SportPlatformConnectionActivity extends AppCompatActivity {
    private MyModuleActivitySportplatformConnectionBinding binding;
    private final GoogleFitUtility fit = GoogleFitUtility.createInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyModuleActivitySportplatformConnectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This runs before any click listener is set, so every later call on the utility has its
        // context.
        fit.initContext(this);
        // The screen starts in the disconnected state, and only connected() moves it to connected.
        binding.stravaTitleMsg.setText(R.string.google_fit_disconnected);
        binding.stravaKnowMollView.setText(R.string.google_fit_sync);
        binding.stravaAuthorize.setText(R.string.google_fit);
        binding.stravaAuthorize.setOnClickListener(v -> {
            // When this returns false nothing changes here; the title can then only become
            // connected through onActivityResult.
            if (fit.connectGoogleFit(this)) {
                connected();
            }
        });
        binding.stravaUnauthorize.setText(R.string.google_fit_disconnect);
        binding.stravaUnauthorize.setOnClickListener(v -> {
            fit.disconnectGoogleFit(this);
            binding.stravaTitleMsg.setText(R.string.google_fit_disconnected);
        });
        binding.stravaKnowMollView.setOnClickListener(v -> fit.uploadTodayAllData());
    }

    private void connected() {
        binding.stravaTitleMsg.setText(R.string.google_fit_connected);
        // Every connection also uploads the day's data at once.
        fit.uploadTodayAllData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Fit permission request with an OK result counts; a cancelled dialog leaves the
        // screen as it was.
        if (requestCode == GoogleFitUtility.GOOGLE_FIT_PERMISSIONS_REQUEST_CODE && resultCode == RESULT_OK) {
            connected();
        }
    }
}
