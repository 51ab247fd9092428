/*
 * Builds a scrolling column of buttons in code, one for each add call, in the order written. Each
 * button is labelled with its target class's simple name, and a click starts the prepared Intent.
 * The Service is started only if BluetoothOperation.isBind() is true when the screen is created.
 */
package com.pelmenex.healthy;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;

/**
 * The main screen that RouteUtils.startAPPMainActivitry() opens: one button for each screen that
 * nothing else opens, with the extras its onCreate reads. With a watch bound it starts the
 * Service that holds the watch link.
 */
public class MainActivity extends AppCompatActivity {
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // list must exist before add is called, because add appends buttons to it.
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        // Checked once per creation, so a binding made later does not start the Service from here.
        if (BluetoothOperation.isBind()) startService(new Intent(this, BleNewService.class));
        add(new Intent(this, com.pelmenex.my_module.settingactivity.AppSettingActivityV2.class));
        add(new Intent(this, com.pelmenex.my_module.feedback.activity.FeedbackQuestionMainActivity.class));
        add(new Intent(this, com.pelmenex.device_module.device_message_push.activity.MsgNotifyActivity.class));
        add(new Intent(this, com.pelmenex.my_module.settingactivity.SportPlatformConnectionActivity.class));
        add(new Intent(this, com.pelmenex.device_module.contract.view.AddContractActivity.class));
        // The only target given an extra here: enterType set to 1.
        add(new Intent(this, com.pelmenex.device_module.device_operation.search.LfScaleConnectActivity.class).putExtra("enterType", 1));
        add(new Intent(this, com.pelmenex.device_module.device_setting.fragment.DeviceSettingActivity.class));
        add(new Intent(this, com.pelmenex.device_module.device_operation.search.DeviceSearchActivity.class));
        add(new Intent(this, com.pelmenex.sport_module.ui.gps.GpsDetailActivity.class));
        add(new Intent(this, com.pelmenex.sport_module.ui.af.AfActivity.class));
        add(new Intent(this, com.pelmenex.sport_module.ui.body_temperature.BodyTemperatureActivity.class));
        add(new Intent(this, com.pelmenex.sport_module.ui.stress.Stress2Activity.class));
        add(new Intent(this, com.pelmenex.device_module.device_firmware_upgrade.activity.CtpUpgradeActivity.class));
        add(new Intent(this, com.pelmenex.device_module.device_firmware_upgrade.activity.FirmwareEarphoneUpgradeActivity.class));
        add(new Intent(this, com.pelmenex.device_module.device_firmware_upgrade.activity.GoodixFirmwareUpgradeActivity.class));
        add(new Intent(this, com.pelmenex.device_module.device_setting.mtkdial.view.MtkDialActivity.class));
        add(new Intent(this, com.pelmenex.device_module.device_setting.newdial.view.DialStoreActivity.class));
    }

    private void add(Intent intent) {
        Button button = new Button(this);
        // An Intent built from a Context and a Class always carries a component, so getComponent
        // is not null here.
        String name = intent.getComponent().getClassName();
        // Keeps the text after the last dot, so "com.pelmenex.sport_module.ui.af.AfActivity" gives
        // "AfActivity".
        button.setText(name.substring(name.lastIndexOf('.') + 1));
        // The same Intent object is started on every click, so any extras set before add apply
        // each time.
        button.setOnClickListener(v -> startActivity(intent));
        list.addView(button);
    }
}
