package com.pelmenex.device_module.device_operation.search;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper;
import com.pelmenex.ble_module.pelmenex.bean.WristBand;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.databinding.AudioDeviceDialogBinding;
import com.pelmenex.device_module.databinding.DeviceModuleFragmentSearchBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds watches nearby (LE or dual devices with a name) and connects the one tapped through the
 * service's Jieli link. Once the watch reports in, a watch whose call audio (EDR) is not connected
 * gets the audio dialog.
 */
public class DeviceSearchActivity extends AppCompatActivity implements BleNewService.BleCallback {
    private DeviceModuleFragmentSearchBinding binding;
    private final List<BluetoothDevice> found = new ArrayList<>();
    private String connectingName = "";

    private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null || device.getName() == null) return;
            if (device.getType() != BluetoothDevice.DEVICE_TYPE_LE && device.getType() != BluetoothDevice.DEVICE_TYPE_DUAL) return;
            for (BluetoothDevice d : found) if (d.getAddress().equals(device.getAddress())) return;
            found.add(device);
            adapter.notifyItemInserted(found.size() - 1);
            binding.searchNothing.setVisibility(View.GONE);
        }
    };

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(32, 32, 32, 32);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BluetoothDevice device = found.get(position);
            ((TextView) holder.itemView).setText(device.getName() + "  " + device.getAddress());
            holder.itemView.setOnClickListener(v -> connect(device));
        }

        @Override
        public int getItemCount() {
            return found.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceModuleFragmentSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.device_search_title);
        startService(new Intent(this, BleNewService.class));
        BleNewService.addCallback(this);
        registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        binding.searchList.setLayoutManager(new LinearLayoutManager(this));
        binding.searchList.setAdapter(adapter);
        binding.bleSearchAgain.setText(R.string.device_search_again);
        binding.bleSearchAgain.setOnClickListener(v -> search());
        search();
    }

    private void search() {
        found.clear();
        adapter.notifyDataSetChanged();
        binding.searchNothing.setVisibility(View.VISIBLE);
        binding.connectFail.setVisibility(View.GONE);
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            binding.searchWaringMsg.setText(R.string.device_no_bluetooth);
            return;
        }
        binding.searchWaringMsg.setText(R.string.device_searching);
        JLBluetoothHelper.getInstance().scanDevice();
    }

    private void connect(BluetoothDevice device) {
        connectingName = device.getName();
        binding.searchWaringMsg.setText(getString(R.string.device_connecting, connectingName));
        JLBluetoothHelper.getInstance().connectJLDevice(new WristBand(device.getName(), device.getAddress(), 0));
    }

    @Override
    public void onConnected(BluetoothDevice device, int type) {
        binding.connectFail.setVisibility(View.GONE);
        binding.searchWaringMsg.setText(getString(R.string.device_connected, connectingName));
    }

    @Override
    public void onDisconnected(String address, int type) {
        binding.connectFail.setVisibility(View.VISIBLE);
        binding.searchWaringMsg.setText(R.string.device_connect_fail);
    }

    @Override
    public void onDataArrive(int type, String json) {
        if (type == 4 && !JLBluetoothHelper.getInstance().needShowEdrError()) showEdrDialog();
    }

    private void showEdrDialog() {
        AudioDeviceDialogBinding dialog = AudioDeviceDialogBinding.inflate(getLayoutInflater());
        dialog.audioDialogImgView.setImageResource(android.R.drawable.stat_sys_data_bluetooth);
        dialog.audioDialogTitle.setText(R.string.device_edr_title);
        dialog.audioDialogText.setText(R.string.device_edr_text);
        new AlertDialog.Builder(this).setView(dialog.getRoot()).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    protected void onDestroy() {
        BleNewService.removeCallback(this);
        unregisterReceiver(foundReceiver);
        super.onDestroy();
    }
}
