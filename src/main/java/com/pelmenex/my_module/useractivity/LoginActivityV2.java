/*
 * Inflates the sign-in layout and wires only its sign-up button, which starts SignUpActivityV2 on
 * top of this screen.
 */
package com.pelmenex.my_module.useractivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
        findViewById(R.id.btn_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-in screen is not finished here, so going back from sign-up returns to
                // it.
                startActivity(new Intent(LoginActivityV2.this, SignUpActivityV2.class));
            }
        });
    }
}
