/*
 * Runs the screen that scans for a Bluetooth scale, shows the live weight, and handles the final
 * reading. onCreate builds the view, then starts the search either at once or from
 * onActivityResult after the Bluetooth prompt. startSearch registers LFBleReceiver on local
 * broadcasts before scanning, and the receiver's callbacks drive the UI: progress updates the
 * number, a disconnect shows the retry layout, and a weight result is either confirmed through a
 * dialog or stored directly. Confirming stores the weight, posts events and closes the screen;
 * onPause stops scanning and onDestroy unregisters the receiver.
 */
package com.pelmenex.device_module.device_operation.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.pelmenex.bean.LFWeightData
import com.pelmenex.ble_module.pelmenex.bluetooth.LFBle
import com.pelmenex.data_link.eventbus.DevicePageSwitch
import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.data_link.user_pre.ModuleRouteUserInfoService
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.BaseActionUtils
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.receiver.LFBluetoothCallbackReceiver
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.Utils
import com.pelmenex.device_module.databinding.DeviceModuleFragmentLf2SearchBinding
import com.pelmenex.device_module.device_setting.ble_scale.LFScaleManager
import com.pelmenex.lib_common.dialog.TitleContactsDialog
import com.peng.ppscalelibrary.BleManager.Model.BleDeviceModel
import org.greenrobot.eventbus.EventBus

class LfScaleConnectActivity : DeviceModuleBaseActivity() {
    lateinit var binding: DeviceModuleFragmentLf2SearchBinding
    /**
     * Created in initData and registered in startSearch; as an inner class its callbacks write
     * straight into this activity's binding.
     */
    lateinit var lfBleReceiver: LFBleReceiver

    /**
     * Passed to checkBluetooth and matched again in onActivityResult so the search resumes after
     * the user answers the Bluetooth prompt.
     */
    var REQUEST_BLUETOOTH = 222
    var enterType = 0

    /**
     * Created on the first weight result and reused for later ones.
     */
    var weightDialog: TitleContactsDialog? = null

    /**
     * True when the stored user is male; it picks the icon shown while searching.
     */
    var gender = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleFragmentLf2SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    //初始化View
    private fun initView() {
        setLeftBackTo()
        setTitleText(getString(R.string.lf_add_device))
        binding.bleSearchAgain.visibility = View.INVISIBLE
        // Retry only restarts the scan; the receiver stays registered from the first startSearch.
        binding.bleSearchAgain.setOnClickListener { changeSearchView(true);searchDevice() }
        gender = ModuleRouteUserInfoService.getInstance().getUserInfo(this@LfScaleConnectActivity).isMale
    }

    private fun initData() {
        //初始化广播
        lfBleReceiver = LFBleReceiver()
        //从哪个界面跳转过来
        enterType = intent.getIntExtra("enterType", 0)
        // When checkBluetooth returns true the search starts now; otherwise it starts from
        // onActivityResult if the user turns Bluetooth on.
        if (BluetoothOperation.checkBluetooth(this, REQUEST_BLUETOOTH)) {
            startSearch()
        }
    }

    private fun startSearch() {
        changeSearchView(true)
        // Registered before the scan starts so early callbacks are delivered.
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(lfBleReceiver, BaseActionUtils.getLFIntentFilter())

        searchDevice()//开始搜索
    }

    //刷新搜索样式
    private fun changeSearchView(isSearch: Boolean) {
        // Receiver callbacks can arrive after destruction, so views are not touched then.
        if (this.isDestroyed) return
        if (isSearch) {
            // Clears any earlier reading so a new search starts from 0.0.
            binding.lfWeightTxt.text = "0.0"
            binding.lfGifLayout.visibility = View.VISIBLE
            binding.searchNothing.visibility = View.INVISIBLE
            binding.bleSearchAgain.visibility = View.INVISIBLE
            if (gender) {
                binding.lfGitImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_male))
            } else {
                binding.lfGitImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_girl))
            }
        } else {
            binding.lfGifLayout.visibility = View.INVISIBLE
            binding.searchNothing.visibility = View.VISIBLE
            binding.bleSearchAgain.visibility = View.VISIBLE
        }
    }

    private fun searchDevice() {
        changeSearchView(true)
        LFBle.getInstance(this).searchDevice(2)
    }

    //广播接收的数据
    inner class LFBleReceiver : LFBluetoothCallbackReceiver() {

        override fun connectStatue(isConnect: Boolean, device: BleDeviceModel?) {
            super.connectStatue(isConnect, device)
            //连接断开
            if (!isConnect) {
                changeSearchView(isConnect)
            }
        }

        override fun onWeightData(weightData: LFWeightData) {
            // Type 0 needs the user's confirmation in the dialog; any other type is saved at once
            // under the cached uid.
            if (weightData.weightType == 0) {
                showWeightDialog(weightData)
            } else {
                //稳定地称重数据回来，直接保存到本地
                LFScaleManager.getInstance().accessWeight(ContextUtil.getCacheUid(), weightData)
            }

        }

        //实时数据的回调
        override fun onProgressData(weight: Double) {
            AwLog.i("ScaleDev", "收到实时体重: $weight")
            // The raw double is shown as is, so 63.5 appears as "63.5".
            binding.lfWeightTxt.text = weight.toString()
        }

    }

    //用户获取到称重数据后，提示用户数据，并且是否绑定用户数据
    private fun showWeightDialog(weightData: LFWeightData) {
        if (weightDialog == null) {
            weightDialog = TitleContactsDialog(this, false)
        }
        // The listener is replaced on every call, so it always acts on the latest weightData
        // passed in.
        weightDialog!!.setOnConfirmButtonClickListener {
            if (it) {
                //确认后保存体重数据并切换到设备设置页
                val dps = DevicePageSwitch("DevicePageSwitch.Device_Setting")
                val luid = ContextUtil.getLUID()
                // The confirmed reading is stored under getLUID, while the direct path uses
                // getCacheUid and cancel deletes under getUID.
                LFScaleManager.getInstance().accessWeight(luid, weightData)
                dps.switchType = 1
                // The event and the health update are posted before finish so listeners react
                // while this screen closes.
                EventBus.getDefault().post(dps)
                HealthDataEventBus.updateHealthWeightEvent()
                finish()
            } else {//取消绑定，将LF对数据进行删除
                LFScaleManager.getInstance().deleteLFScale(ContextUtil.getUID())
            }
        }
        // The value from Utils.doubleToFloat with 1 is printed and "kg" appended, and the result
        // fills the dialog's text.
        val weight = Utils.doubleToFloat(1, weightData.weight).toString() + "kg"
        weightDialog!!.show()
        weightDialog!!.setContent(getString(R.string.lf_weight_dialog_1, weight))

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // onResume does not restart the scan, so after returning the user must press retry.
        LFBle.getInstance().stopSearchDevice(false)//停止搜索
    }

    override fun onDestroy() {
        if (lfBleReceiver != null) {
            // Removes the receiver registered in startSearch so no callback reaches this destroyed
            // activity.
            LocalBroadcastManager.getInstance(applicationContext)
                .unregisterReceiver(lfBleReceiver)
        }
        Glide.get(this).clearMemory();//清理内存缓存
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are left to the superclass call above.
        if (requestCode == REQUEST_BLUETOOTH) {
            if (resultCode == 0) { //resultCode 为 0：用户选择不打开蓝牙
                finish()
            } else {//resultCode 为 -1：用户同意打开蓝牙
                startSearch()
            }
        }
    }

}
