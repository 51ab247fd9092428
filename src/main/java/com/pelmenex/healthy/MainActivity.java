package com.pelmenex.healthy;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen that RouteUtils.startAPPMainActivitry() opens: one button for each screen that
 * nothing else opens, with the extras its onCreate reads.
 */
public class MainActivity extends AppCompatActivity {
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    private void add(Intent intent) {
        Button button = new Button(this);
        String name = intent.getComponent().getClassName();
        button.setText(name.substring(name.lastIndexOf('.') + 1));
        button.setOnClickListener(v -> startActivity(intent));
        list.addView(button);
    }
}
