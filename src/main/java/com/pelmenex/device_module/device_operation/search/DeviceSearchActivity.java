/*
 * Each search clears the list and starts two scans at once: the JL link's scan (or system
 * discovery) and the proto link's scan. Both sets of results land in add(), which drops repeated
 * addresses. The proto scan also records its addresses in proto, so that connect() can pick the
 * link for a tapped watch. connectingType then filters the BleNewService callbacks, so only the
 * chosen link's events change the status text. Receivers, the watch callback and the scanner
 * listener are all registered in onCreate and removed in onDestroy.
 */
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper;
import com.pelmenex.ble_module.jieli_ble.JLWatchManager;
import com.pelmenex.ble_module.pelmenex.bean.WristBand;
import com.pelmenex.ble_module.proto.ble.ProtoBle;
import com.pelmenex.ble_module.scan.Scanner;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.device_module.common.BaseActionUtils;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.receiver.BluetoothCallbackReceiver;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.databinding.AudioDeviceDialogBinding;
import com.pelmenex.device_module.databinding.DeviceModuleFragmentSearchBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds watches nearby: Jieli watches by the system's discovery (LE or dual devices with a name)
 * and proto watches by the proto link's BLE scan, and connects the one tapped through the link
 * that found it, unbinding the watch bound before. Once a Jieli watch's system is up, a watch
 * whose call audio (EDR) is not connected gets the audio dialog.
 */
public class DeviceSearchActivity extends AppCompatActivity implements BleNewService.BleCallback {
    private DeviceModuleFragmentSearchBinding binding;
    /**
     * Backs the adapter in the order watches are found. Every change is followed by the matching
     * notify call, because otherwise RecyclerView's positions go stale.
     */
    private final List<BluetoothDevice> found = new ArrayList<>();
    /** Addresses of the watches that the proto scan found. */
    private final Set<String> proto = new HashSet<>();
    /**
     * Kept from the tap for the connecting and connected messages; it is empty until a watch is
     * tapped.
     */
    private String connectingName = "";
    /** The link connecting the tapped watch (6 Jieli, ProtoBle.TYPE), 0 before a tap. */
    private int connectingType;

    private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null || device.getName() == null) return;
            // Classic-only and unknown-type devices are dropped here. Unnamed ones have already
            // been dropped, since each row shows the name.
            if (device.getType() != BluetoothDevice.DEVICE_TYPE_LE && device.getType() != BluetoothDevice.DEVICE_TYPE_DUAL) return;
            add(device);
        }
    };

    private final BluetoothCallbackReceiver linkReceiver = new BluetoothCallbackReceiver() {
        @Override
        public void onBluetoothInit() {
            // Fires when the Service's links are ready, which covers the case where onCreate had
            // to start BleNewService first.
            search();
        }
    };

    private final OnWatchCallback watchCallback = new OnWatchCallback() {
        @Override
        public void onWatchSystemInit(int code) {
            // Only code 0 can lead to the dialog; any other code leaves the screen as it is.
            if (code == 0 && !JLBluetoothHelper.getInstance().needShowEdrError()) showEdrDialog();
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
            // The listener is set again on every bind, because otherwise a recycled row would
            // connect the device it showed before.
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
        BleNewService.addCallback(this);
        registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        JLWatchManager.getInstance().registerOnWatchCallback(watchCallback);
        // The proto scanner reports through this listener. The address is recorded before add() so
        // that connect() can route a tap on this watch to ProtoBle.
        Scanner.getInstance(this).setOnFoundListener(device -> {
            proto.add(device.getAddress());
            add(device);
        });
        binding.searchList.setLayoutManager(new LinearLayoutManager(this));
        binding.searchList.setAdapter(adapter);
        binding.bleSearchAgain.setText(R.string.device_search_again);
        binding.bleSearchAgain.setOnClickListener(v -> search());
        // The search starts once the Service holds the links.
        LocalBroadcastManager.getInstance(this).registerReceiver(linkReceiver, BaseActionUtils.getIntentFilter());
        // If the Service is not running, it is started and the search waits for its broadcast.
        // Otherwise the links already exist and the search runs now.
        if (BleNewService.getInstance() == null) startService(new Intent(this, BleNewService.class));
        else search();
    }

    private void search() {
        // A new search forgets earlier results, so watches no longer nearby vanish from the list.
        // searchNothing stays shown until the first hit arrives.
        found.clear();
        adapter.notifyDataSetChanged();
        binding.searchNothing.setVisibility(View.VISIBLE);
        binding.connectFail.setVisibility(View.GONE);
        // Without a Bluetooth adapter, neither scan starts, and the warning stays until the next
        // search.
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            binding.searchWaringMsg.setText(R.string.device_no_bluetooth);
            return;
        }
        binding.searchWaringMsg.setText(R.string.device_searching);
        proto.clear();
        // A linked Jieli watch is not looked for: the scan's timeout would report it lost.
        if (JLBluetoothHelper.getInstance().isConnected()) BluetoothAdapter.getDefaultAdapter().startDiscovery();
        else JLBluetoothHelper.getInstance().scanDevice();
        // The proto scan runs alongside the JL one. With no ProtoBle instance, only JL watches can
        // be found.
        if (ProtoBle.getInstance() != null) ProtoBle.getInstance().startScan(true);
    }

    private void add(BluetoothDevice device) {
        // A repeated address, such as a watch seen by both scans or reported twice, keeps its
        // first row.
        for (BluetoothDevice d : found) if (d.getAddress().equals(device.getAddress())) return;
        found.add(device);
        adapter.notifyItemInserted(found.size() - 1);
        binding.searchNothing.setVisibility(View.GONE);
    }

    private void connect(BluetoothDevice device) {
        connectingName = device.getName();
        binding.searchWaringMsg.setText(getString(R.string.device_connecting, connectingName));
        binding.connectFail.setVisibility(View.GONE);
        // Set to 0 first, so onConnected and onDisconnected ignore every link until it is set
        // below.
        connectingType = 0;
        // Tapping the watch that is already bound keeps the binding. Tapping any other watch first
        // unbinds the bound one through the family it belongs to.
        if (BluetoothOperation.isBind() && !device.getAddress().equals(BluetoothOperation.getBindAddress())) {
            if (BluetoothOperation.isJlBle()) {
                JLBluetoothHelper.getInstance().disconnectDevice(JLBluetoothHelper.getInstance().getConnectedBtDevice());
                JLBluetoothHelper.getInstance().unbindMyDevice();
            } else if (BluetoothOperation.isProtoBuf() && ProtoBle.getInstance() != null) {
                ProtoBle.getInstance().unbindDevice();
            }
        }
        // A proto-found address goes to ProtoBle, whose scan is stopped first. Every other address
        // goes to the JL link, and so do proto addresses when ProtoBle is gone.
        if (proto.contains(device.getAddress()) && ProtoBle.getInstance() != null) {
            connectingType = ProtoBle.TYPE;
            ProtoBle.getInstance().stopScan();
            // Two different WristBand classes are used here. ProtoBle's takes a name and an
            // address, while the JL link's also takes a third value, here 0.
            ProtoBle.getInstance().connect(new com.pelmenex.ble_module.WristBand(device.getName(), device.getAddress()));
        } else {
            connectingType = 6;
            JLBluetoothHelper.getInstance().connectJLDevice(new WristBand(device.getName(), device.getAddress(), 0));
        }
    }

    @Override
    public void onConnected(BluetoothDevice device, int type) {
        // Only events whose type equals the link chosen in connect() change the text; before any
        // tap the value is 0.
        if (type != connectingType) return;
        binding.connectFail.setVisibility(View.GONE);
        binding.searchWaringMsg.setText(getString(R.string.device_connected, connectingName));
    }

    @Override
    public void onDisconnected(String address, int type) {
        // A disconnect on the chosen link counts as a failed connection and shows connectFail.
        if (type != connectingType) return;
        binding.connectFail.setVisibility(View.VISIBLE);
        binding.searchWaringMsg.setText(R.string.device_connect_fail);
    }

    @Override
    public void onDataArrive(int type, String json) {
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
        // Undoes each registration made in onCreate. The Scanner is a shared instance, so its
        // listener is cleared to stop results reaching this finished screen.
        BleNewService.removeCallback(this);
        unregisterReceiver(foundReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(linkReceiver);
        JLWatchManager.getInstance().unregisterOnWatchCallback(watchCallback);
        Scanner.getInstance(this).setOnFoundListener(null);
        super.onDestroy();
    }
}
