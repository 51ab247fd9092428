/*
 * Loads the settings rows and flips single settings, publishing both through LiveData for the
 * settings activity.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo
import com.pelmenex.device_module.device_setting.fragment.repository.DataRepository
import com.pelmenex.device_module.device_setting.fragment.repository.DeviceSetting.DeviceSettingStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The device settings rows: those the server lists for the watch's model, filtered by the
 * user's health config, with the values of the phone's settings; a flipped row comes back in
 * [changed].
 */
class DeviceSettingViewModel : ViewModel() {
    private val repository = DataRepository()
    val settings = MutableLiveData<List<DeviceSettingModelDataInfo>>()
    val changed = MutableLiveData<DeviceSettingModelDataInfo>()

    fun loadSettings() {
        // The phone's stored settings go into the repository first, before any download starts.
        repository.initData(repository.localDeviceSetting())
        val model = DeviceUtils.getDeviceInfo().model
        // The flow is cold, so nothing downloads until the collect below. flowOn moves both
        // downloads to the IO dispatcher, while the collect lambdas stay on viewModelScope's main
        // dispatcher, where setting a LiveData value is allowed.
        val serverSettings = flow {
            // The health config is fetched and awaited first; a throw here ends the flow before
            // the settings list is emitted.
            DeviceSettingsBiz.getInstance().downloadHealthConfig(ContextUtil.getLUID(), model)
            emit(DeviceSettingsBiz.getInstance().downloadSettings(model))
        }.flowOn(Dispatchers.IO)
        viewModelScope.launch {
            // Each model list is turned into settings by an inner collect, which finishes before
            // the next outer value is taken.
            repository.getDynamicModel(serverSettings).collect { models ->
                repository.getDynamicSetting(models).collect { settings.value = it }
            }
        }
    }

    fun changeSetting(type: Int) {
        viewModelScope.launch {
            // Every value the repository emits for the flip goes to changed, and the activity
            // refreshes that row from it.
            repository.setDynamicSettingChanged(type, DeviceSettingStatus.CHANGE).collect { changed.value = it }
        }
    }
}
