package com.pelmenex.my_module.useractivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmenex.my_module.R;

/**
 * The sign-in screen that a signed-out start opens; it offers sign-up.
 */
public class LoginActivityV2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_module_activity_login_v2);
    }
}
