/*
 * Decides whether a firmware upgrade can start by combining two readiness flags: the OTA Bluetooth
 * link, reported through a BtEventCallback, and watch system init, reported through an
 * OnWatchCallback. Each flag setter acts only on a change, then recomputes the pair, posts the
 * result to mOtaInitMLD and, once both are true, moves the state in mOtaStateMLD to 1.
 * Initializers run in declaration order, so mBtEventCallback exists before the second init block
 * registers it and seeds both flags from the current connection state.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jl_upgrade

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelmenex.device_module.device_firmware_upgrade.service.JLOTAManager
import com.jieli.jl_bt_ota.interfaces.BtEventCallback
import com.jieli.jl_bt_ota.util.JL_Log
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback
import com.pelmenex.ble_module.jieli_ble.JLWatchManager

class JLFirmwareViewModel(val mContext: Context) {
    private var isNewReconnectWay = false//新的断链回连方式
    private var isSingleOTAWay = false//系统能否单独OTA升级
    private var isInitOTAOK = false//OTA初始化
    private var isInitWatchOK = false//手表连接正常

    //OTA管理类
    private val mOTAManager: JLOTAManager = JLOTAManager(mContext)

    //OTA功能可否更新的状态值
    val mOtaInitMLD: MutableLiveData<Boolean> = MutableLiveData()

    //设备的OTA升级状态
    val mOtaStateMLD: MutableLiveData<JLOtaState> = MutableLiveData()

    init {
        // Gives checkInitValue a state object to update; while the value is null it skips the
        // update.
        mOtaStateMLD.value = JLOtaState()
    }

    private fun setInitOTAOK(isInit: Boolean) {
        // Ignoring unchanged values avoids repeated posts when the same event arrives twice.
        if (isInitOTAOK != isInit) {
            isInitOTAOK = isInit
            checkInitValue()
        }
    }

    private fun setInitWatchOK(isInit: Boolean) {
        if (isInitWatchOK != isInit) {
            isInitWatchOK = isInit
            checkInitValue()
        }
    }

    private fun checkInitValue() {
        val isInit = (isInitOTAOK && isInitWatchOK)
        JL_Log.d("JlFirewr", "checkInitValue : isInitOTAOK = " + isInitOTAOK
                + ", isInitWatchOK = " + isInitWatchOK)
        // postValue may be called from any thread and delivers later, but the setValue below is
        // only allowed on the main thread.
        mOtaInitMLD.postValue(isInit)
        if (isInit) {
            val state = mOtaStateMLD.value
            // move the OTA state to 1 once both sides are ready
            if (state != null && state.state != 1) {
                // The same object is changed and set again so observers are notified.
                state.state = 1
                mOtaStateMLD.value = state
            }
        }
    }


    //OTA连接回调//
    private val mBtEventCallback: BtEventCallback = object : BtEventCallback{
        override fun onConnection(device: BluetoothDevice, status: Int) {
            JL_Log.e("BtConnect","-onConnection- $device\tstatus = $status")
            // status 1: connected
            if (status == 1) {
                setInitOTAOK(true)
            } else if (!mOTAManager.isOTA) {
                setInitOTAOK(false)
            }
        }
    }

    init {
        mOTAManager.registerBluetoothCallback(mBtEventCallback)
        JLWatchManager.getInstance().registerOnWatchCallback(object : OnWatchCallback() {
            override fun onWatchSystemInit(code: Int) {
                setInitWatchOK(code == 0)
            }
        })
        // A watch linked before this screen opened is ready already.
        mOTAManager.connectedDevice?.let { mBtEventCallback.onConnection(it, 1) }
        // Covers a watch system initialised before the callback was registered.
        setInitWatchOK(JLWatchManager.getInstance().isWatchSystemInit)
    }
}
