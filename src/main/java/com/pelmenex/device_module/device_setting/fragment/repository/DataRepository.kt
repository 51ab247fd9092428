/*
 * Builds and refreshes the rows of a device settings screen, where each row is identified by an
 * integer type. initData stores the DeviceSettingLocal that row texts are read from and caches one
 * model per known type in modelMap. getDynamicModel turns a server settings flow into a filtered,
 * paired list; getDynamicSetting refreshes cached rows; setDynamicSettingChanged refreshes or
 * flips one setting. A flip mutates the shared local object, persists it through
 * saveLocalDeviceSetting to the store of the active Bluetooth chip family, and rewrites the cached
 * row's text through updateDeviceSetting. The refresh paths look up modelMap and read local, so
 * initData must run first.
 */
package com.pelmenex.device_module.device_setting.fragment.repository

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.pelmenex.data_link.TB_health_config
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.receiver.iv.dao.DeviceBaseInfoSqlUtil
import com.pelmenex.device_module.common.Bluetooth.receiver.mtk.dao.Mtk_DeviceBaseInfoSqlUtil
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.PbDeviceInfoSqlUtil
import com.pelmenex.device_module.common.Bluetooth.receiver.zg.ZGDataParsePresenter
import com.pelmenex.device_module.common.network.data.resp.DeviceSettingsDownCode
import com.pelmenex.device_module.common.network.data.resp.HealthConfigBean
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.JsonUtils
import com.pelmenex.device_module.common.utils.PrefUtil
import com.pelmenex.device_module.device_blood.BloodOldsetActivity
import com.pelmenex.device_module.device_firmware_upgrade.activity.FirmwareUpgradeActivity
import com.pelmenex.device_module.device_firmware_upgrade.activity.JLFirmwareUpgradeActivity
import com.pelmenex.device_module.device_setting.backlight.BackLightActivity
import com.pelmenex.device_module.device_setting.bright_screen.BrightScreenActivity
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz
import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.configure.SettingDefault
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo
import com.pelmenex.device_module.device_setting.fragment.repository.DeviceSetting.DeviceSettingStatus
import com.pelmenex.device_module.device_setting.fragment.repository.DeviceSetting.DeviceSettingStatus.ADD
import com.pelmenex.device_module.device_setting.fragment.repository.DeviceSetting.DeviceSettingStatus.EDIT
import com.pelmenex.device_module.device_setting.gueture.GestureActivity
import com.pelmenex.device_module.device_setting.heart.AutoHeartActivity
import com.pelmenex.device_module.device_setting.heart.HeartGuidanceActivity
import com.pelmenex.device_module.device_setting.heart.bean.AutoHeartStatue
import com.pelmenex.device_module.device_setting.heart.bean.HeartGuidanceStatue
import com.pelmenex.device_module.device_setting.language.LanguageActivity
import com.pelmenex.device_module.device_setting.language.LanguageUtil
import com.pelmenex.device_module.device_vibration.VibrationSettingActivity
import com.pelmenex.device_module.guide.GuideActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.litepal.crud.DataSupport

/**
 * Holds mutable state: the current settings object, the row cache and three display flags. Flows
 * hand work to Dispatchers.IO, so one instance can be read and written from more than one thread.
 */
class DataRepository {

    /**
     * Set by initData or setDeviceSettingLocal. Any ADD, EDIT or toggle for a type whose branch
     * reads local throws UninitializedPropertyAccessException if neither has been called. Toggles
     * flip fields on this same object, so the caller's instance changes too.
     */
    private lateinit var local: DeviceSettingLocal
    /**
     * Decides whether row 39 shows a time range or just the "on" text. Building any type-39 model
     * sets it to true, and nothing in this class sets it back to false.
     */
    var isNoDisturbSelect = false
    /**
     * Only read here, in the type-11 text. When true an enabled auto-heart row shows "start-end"
     * labels, otherwise the "on" string. Callers must set it before asking for that row's text.
     */
    var autoHeartTimeSelection = false
    /**
     * Only read here, in the type-1 text. It switches the enabled palming-gesture row between a
     * clamped time range and the "on" string.
     */
    var gestureTimeSelection = false

    /**
     * One cached model per type. changedRightText depends on an entry already being here and
     * throws a NullPointerException for a missing type. The cached instance is changed in place,
     * so every holder of it sees the new rightText.
     */
    @JvmField
    internal val modelMap = mutableMapOf<Int, DeviceSettingModelDataInfo>()
    /**
     * Read from the app resources when the repository is constructed, so Utils must already hold
     * the Application. Range start labels come from this array and range end labels from
     * endTimeLabels.
     */
    private val startTimeLabels: Array<String> = Utils.getApp().resources.getStringArray(R.array.device_module_time)
    /**
     * Both label arrays are indexed by stored hour values. The range texts clamp or wrap those
     * values against each array's own size, so the two arrays may differ in length.
     */
    private val endTimeLabels: Array<String> = Utils.getApp().resources.getStringArray(R.array.device_module_time_1_24)

    // Setting item types whose models are created in initAllModel()
    private val dynamicModelArray = arrayListOf(
            22, 0, 1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 38, 13,
            14, 20, 24, 27, 17, 18, 21, 26, 32, 33, 34, 35, 39, 41, 44, 36, 48, 49, 55
    )

    /**
     * The order matters: local is set before the models are built because every ADD branch that
     * makes right text reads it. The full cache is built only while modelMap is empty, so later
     * calls keep the existing instances.
     */
    fun initData(deviceSettingLocal: DeviceSettingLocal) {
        setDeviceSettingLocal(deviceSettingLocal)

        if (modelMap.isEmpty()) {
            initAllModel()
        }
        // Row 20 is rebuilt on every call, even with a full cache. Its right text re-reads the
        // firmware version, and its target activity re-checks isJlBle() for the device connected
        // now.
        modelMap[20] = getDeviceSettingModelDataInfo(20)
    }

    fun setDeviceSettingLocal(deviceSettingLocal: DeviceSettingLocal) {
        local = deviceSettingLocal
    }

    /**
     * Reads the stored current device name. With an unset key it returns whatever
     * PrefUtil.getString gives back.
     */
    fun getBandName(): String {
        return if (AppConfigUtil.isHealthy()) {
            PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_Device")
        } else {
            PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_Device")
        }
    }

    /**
     * The first map keeps only settings with show == 1, turns each into a model through
     * ofDeviceApi, then drops models that the health config turns off. The second map writes
     * isOddNumber and sortOrder onto those same objects. An empty input list emits an empty list.
     */
    fun getDynamicModel(deviceSettingsFlow: Flow<List<DeviceSettingsDownCode.DataBean.SettingBean>>): Flow<List<DeviceSettingModelDataInfo>> = deviceSettingsFlow.map { deviceSettings ->
        deviceSettings.filter { it.show == 1 }.map { DeviceSettingModelDataInfo.ofDeviceApi(it.type) }.filter { model -> filterHealthConfig()?.let { config ->
            when (model.type) {
                // Only the eight listed types are gated by a config flag. Any other type passes
                // whenever a config exists.
                27 -> config.isWearing_position
                36 -> config.isSupportUserGuide
                13 -> config.isHeart_hit_guidance
                35 -> config.isAutonomously_set_welcome_page
                11 -> config.isCtrl_historicalHR
                24 -> config.isSports_22_identification
                10 -> config.isSports_dancing_identification
                41 -> config.isAutenna_24h_identification
                else -> true
            }
        } ?: true }
    }.map { deviceSettingModels ->
        var indexTemp = 0
        deviceSettingModels.forEachIndexed { index, model ->
            if (index % 2 == 0) {
                indexTemp++
                model.isOddNumber = true
            } else {
                indexTemp--
                model.isOddNumber = false
            }
            model.sortOrder = indexTemp
        }
        deviceSettingModels
    }.flowOn(Dispatchers.IO)

    /**
     * Looks up the stored TB_health_config row for the current newUID through LitePal and parses
     * its config JSON. The result is returned only when its dm equals the current dev_model, so a
     * config saved for another model counts as none.
     */
    private fun filterHealthConfig() = UserConfig.getInstance().newUID.let {
        DataSupport.where("uid = ?", "$it").findFirst(TB_health_config::class.java)?.let { config ->
            JsonUtils.fromJson(config.config, HealthConfigBean.DataBean::class.java)?.takeIf {
                it.dm == UserConfig.getInstance().dev_model
            }
        }
    }

    /**
     * Each input model is replaced by what the EDIT branch returns for its type. For most types
     * that is the cached modelMap instance with a fresh rightText, not the object passed in.
     * Disabled types and unknown types get a new object. Output order and size match the input.
     */
    fun getDynamicSetting(list: List<DeviceSettingModelDataInfo>): Flow<List<DeviceSettingModelDataInfo>> = flow {
        val result = arrayListOf<DeviceSettingModelDataInfo>()
        // map is used only for its side effect of filling result in input order. Its own returned
        // list is thrown away.
        list.map { result.add(getDeviceSettingModelDataInfo(it.type, EDIT)) }
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * With EDIT it only refreshes a row's text. With a status other than ADD or EDIT, types that
     * have a three-way branch flip their flag, persist it and refresh. Types with a two-way branch
     * treat any non-ADD status as a plain refresh.
     */
    fun setDynamicSettingChanged(type: Int, status: DeviceSettingStatus): Flow<DeviceSettingModelDataInfo> = flow {
        emit(getDeviceSettingModelDataInfo(type, status))
    }.flowOn(Dispatchers.IO)

    /**
     * Every type is built with the default ADD status, so each gets a new model with icon, title
     * and initial right text taken from local.
     */
    private fun initAllModel() {
        dynamicModelArray.map { modelMap[it] = getDeviceSettingModelDataInfo(it) }
    }

    /**
     * Recomputes the text from the current local and writes it onto the cached instance. It then
     * returns that same instance, so callers and modelMap share the updated object.
     */
    private fun changedRightText(type: Int): DeviceSettingModelDataInfo {
        val text = updateDeviceSetting(type, local)
        return modelMap[type]!!.apply { rightText = text }
    }

    /**
     * Three modes: ADD builds a new model; EDIT refreshes the cached row's text; any other status,
     * for types that support it, flips a boolean on local and calls saveLocalDeviceSetting before
     * refreshing. Toggle types read local directly, so the text reflects the flip whether or not
     * the save succeeds.
     */
    private fun getDeviceSettingModelDataInfo(type: Int, status: DeviceSettingStatus = ADD): DeviceSettingModelDataInfo = when(type) {

        // Types 22, 4, 21, 26, 10, 17, 18 and 44 build a new model with only isDisabled set, plus
        // a sortOrder for some. They never touch modelMap, local or the right text, whatever the
        // status.
        22 -> DeviceSettingModelDataInfo(type, isDisabled = false)
        0 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.led_3x)
                val title = getResourceString(R.string.device_module_setting_back_led)
                // ADD rows carry a fixed sortOrder per type. Types 34, 32, 33 and 55 pass none and
                // take the constructor default.
                DeviceSettingModelDataInfo(type, icon, title, null, updateDeviceSetting(type, local), sortOrder = 26)
            } else if (status == EDIT){
                changedRightText(type)
            } else {
                // A toggle changes the shared local object first, so the text computed afterwards
                // shows the new state. For example, isLed false becomes true and the row then
                // shows the "on" string.
                local.isLed = !local.isLed
                saveLocalDeviceSetting(local)
                changedRightText(type)
            }
        }
        1 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_palming_2x)
                val title = getResourceString(R.string.device_module_setting_palming_gesture)
                // Rows with a class argument name the screen that edits the value. Their non-ADD
                // branch never changes local and only re-reads it.
                DeviceSettingModelDataInfo(type, icon, title, GestureActivity::class.java, updateDeviceSetting(type, local), sortOrder = 8)
            } else {
                changedRightText(type)
            }
        }
        2 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.unit_switch_2x)
                val title = getResourceString(R.string.unit_setting)
                DeviceSettingModelDataInfo(type, icon, title, null, updateDeviceSetting(type, local), sortOrder = 10)
            } else if (status == EDIT) {
                changedRightText(type)
            } else {
                local.isUnit = !local.isUnit
                saveLocalDeviceSetting(local)
                changedRightText(type)
            }

        }
        3 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_time_2x)
                val title = getResourceString(R.string.device_module_setting_time_format)
                DeviceSettingModelDataInfo(type, icon, title, null, updateDeviceSetting(type, local), sortOrder = 11)
            } else if (status == EDIT) {
                changedRightText(type)
            } else {
                local.isTimeFormat = !local.isTimeFormat
                saveLocalDeviceSetting(local)
                changedRightText(type)
            }
        }
        4 -> {
            DeviceSettingModelDataInfo(type, isDisabled = false)
        }
        5 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_backlight_2x)
                val title = getResourceString(R.string.device_module_setting_back_light_time)
                DeviceSettingModelDataInfo(type, icon, title, BackLightActivity::class.java, updateDeviceSetting(type, local), sortOrder = 24)
            } else {
                changedRightText(type)
            }
        }
        6 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_screen_2x)
                val title = getResourceString(R.string.device_module_setting_screen_color)
                DeviceSettingModelDataInfo(type, icon, title, null, updateDeviceSetting(type, local), sortOrder = 25)
            } else if (status == EDIT) {
                changedRightText(type)
            } else {
                local.isScreenColor = !local.isScreenColor
                saveLocalDeviceSetting(local)
                changedRightText(type)
            }

        }
        7 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_language_2x)
                val title = getResourceString(R.string.device_module_setting_language)
                DeviceSettingModelDataInfo(type, icon, title, LanguageActivity::class.java, updateDeviceSetting(type, local), sortOrder = 12)
            } else {
                changedRightText(type)
            }
        }
        21 -> {
            DeviceSettingModelDataInfo(type, isDisabled = false)
        }
        9 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_date_2x)
                val title = getResourceString(R.string.device_module_setting_date_format)
                DeviceSettingModelDataInfo(type, icon, title, null, updateDeviceSetting(type, local), sortOrder = 13)
            } else if (status == EDIT) {
                changedRightText(type)
            } else {
                local.isDateFormat = !local.isDateFormat
                saveLocalDeviceSetting(local)
                changedRightText(type)
            }
        }
        26 -> DeviceSettingModelDataInfo(type, isDisabled = false)
        10 -> DeviceSettingModelDataInfo(type, isDisabled = false)
        24 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_recognition_2x)
                val title = getResourceString(R.string.device_module_setting_auto_recognition)
                DeviceSettingModelDataInfo(type, icon, title, null, updateDeviceSetting(type, local), sortOrder = 22)
            } else if (status == EDIT) {
                changedRightText(type)
            } else {
                local.isAutoRecognitionMotion = !local.isAutoRecognitionMotion
                saveLocalDeviceSetting(local)
                changedRightText(type)
            }

        }
        11 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_heart_2x)
                val title = getResourceString(R.string.device_module_setting_auto_heart)
                DeviceSettingModelDataInfo(type, icon, title, AutoHeartActivity::class.java, updateDeviceSetting(type, local), sortOrder = 14)
            } else {
                changedRightText(type)
            }
        }
        34 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.led_3x)
                val title = getResourceString(R.string.device_module_setting_standard_hr)
                DeviceSettingModelDataInfo(type, icon, title, null, updateDeviceSetting(type, local))
            } else {
                changedRightText(type)
            }
        }
        13 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_hr_guidance_2x)
                val title = getResourceString(R.string.device_module_setting_heart_guidance)
                DeviceSettingModelDataInfo(type, icon, title, HeartGuidanceActivity::class.java, updateDeviceSetting(type, local), sortOrder = 16)
            } else {
                changedRightText(type)
            }
        }
        17 -> DeviceSettingModelDataInfo(type, isDisabled = false, sortOrder = 6)
        18 -> DeviceSettingModelDataInfo(type, isDisabled = false, sortOrder = 5)
        12 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_vibration_2x)
                val title = getResourceString(R.string.device_module_setting_vibration)
                DeviceSettingModelDataInfo(type, icon, title, VibrationSettingActivity::class.java, updateDeviceSetting(type, local), sortOrder = 23)
            } else {
                changedRightText(type)
            }
        }
        14 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_weather_2x)
                val title = getResourceString(R.string.device_module_setting_weather_format)

                // The sixth positional argument is !isJlBle(), so it is false while a JL device is
                // connected and true otherwise.
                DeviceSettingModelDataInfo(type, icon, title, null, updateDeviceSetting(type, local), !BluetoothOperation.isJlBle(), sortOrder = 17)
            } else if (status == EDIT) {
                changedRightText(type)
            } else {
                // The weather and temperature flags are kept opposite after a toggle. For example,
                // isWeatherFormat false becomes true and isTempFormat becomes false. Type 49
                // applies the same rule the other way round.
                local.isWeatherFormat = !local.isWeatherFormat
                local.isTempFormat = !local.isWeatherFormat
                saveLocalDeviceSetting(local)
                changedRightText(type)
            }
        }
        41 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_af_2x)
                val title = getResourceString(R.string.device_module_setting_auto_af)
                DeviceSettingModelDataInfo(type, icon, title, null, updateDeviceSetting(type, local), sortOrder = 15)
            } else if (status == EDIT) {
                changedRightText(type)
            } else {
                local.isIs24AfSwitch = !local.isIs24AfSwitch
                saveLocalDeviceSetting(local)
                changedRightText(type)
            }
        }
        39 -> {
            // Set before the status check, so any request for type 39, including ADD from
            // initAllModel, switches its text to range mode.
            isNoDisturbSelect = true
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.no_disturb)
                val title = getResourceString(R.string.device_module_setting_no_disturb)
                DeviceSettingModelDataInfo(type, icon, title, GestureActivity::class.java, updateDeviceSetting(type, local), sortOrder = 18)
            } else {
                changedRightText(type)
            }
        }
        20 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_firmware_2x)
                val title = getResourceString(R.string.device_module_setting_firmware_upgrade)
                // Which firmware screen the row opens depends on the chip family at build time.
                // initData rebuilds this row on each call so the choice stays current.
                if (BluetoothOperation.isJlBle()) {
                    DeviceSettingModelDataInfo(type, icon, title, JLFirmwareUpgradeActivity::class.java, updateDeviceSetting(type, local), sortOrder = 27)
                } else {
                    DeviceSettingModelDataInfo(type, icon, title, FirmwareUpgradeActivity::class.java, updateDeviceSetting(type, local), sortOrder = 27)
                }
            } else {
                // There is no flag to flip for this type. A non-ADD request saves local unchanged
                // and re-reads the version text.
                saveLocalDeviceSetting(local)
                changedRightText(type)
            }
        }
        35 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.welcome_page3x)
                val title = getResourceString(R.string.device_module_setting_welcome_page)
                DeviceSettingModelDataInfo(type, icon, title, null, updateDeviceSetting(type, local), sortOrder = 20)
            } else {
                changedRightText(type)
            }
        }
        36 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_guide)
                val title = getResourceString(R.string.device_module_guide)
                DeviceSettingModelDataInfo(type, icon, title, GuideActivity::class.java, updateDeviceSetting(type, local), sortOrder = 19)
            } else {
                changedRightText(type)
            }
        }
        27 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_wearing_2x)
                val title = getResourceString(R.string.device_module_setting_wearing_manager)
                DeviceSettingModelDataInfo(type, icon, title, null, updateDeviceSetting(type, local), sortOrder = 21)
            } else if (status == EDIT) {
                changedRightText(type)
            } else {
                local.isWearingManager = !local.isWearingManager
                saveLocalDeviceSetting(local)
                changedRightText(type)
            }
        }
        48 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.bright_light)
                val title = getResourceString(R.string.device_module_app_background_light_time)
                DeviceSettingModelDataInfo(type, icon, title, BrightScreenActivity::class.java, updateDeviceSetting(type, local), sortOrder = 9)
            } else {
                changedRightText(type)
            }
        }
        44 -> DeviceSettingModelDataInfo(type, isDisabled = false, sortOrder = 1)
        49 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_weather_2x)
                val title = getResourceString(R.string.device_module_setting_temperature_format)
                DeviceSettingModelDataInfo(type, icon, title, null, updateDeviceSetting(type, local), sortOrder = 17)
            } else if (status == EDIT) {
                changedRightText(type)
            } else {
                local.isTempFormat = !local.isTempFormat
                local.isWeatherFormat = !local.isTempFormat
                saveLocalDeviceSetting(local)
                changedRightText(type)
            }
        }
        32 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.double_touch_3x)
                val title = getResourceString(R.string.device_module_setting_double_touch)
                DeviceSettingModelDataInfo(type, icon, title, null, updateDeviceSetting(type, local))
            } else if (status == EDIT) {
                changedRightText(type)
            } else {
                local.isDouble_touch_switch = !local.isDouble_touch_switch
                saveLocalDeviceSetting(local)
                changedRightText(type)
            }

        }
        33 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.wear_recognize_3x)
                val title = getResourceString(R.string.device_module_setting_wear_recognize)
                DeviceSettingModelDataInfo(type, icon, title, null, updateDeviceSetting(type, local))
            } else if (status == EDIT) {
                changedRightText(type)
            } else {
                local.isWear_recognize_switch = !local.isWear_recognize_switch
                saveLocalDeviceSetting(local)
                changedRightText(type)
            }
        }
        55 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_vibration_2x)
                val title = getResourceString(R.string.find_device_txt)
                DeviceSettingModelDataInfo(type, icon, title, null, updateDeviceSetting(type, local))
            } else {
                changedRightText(type)
            }
        }
        38 -> {
            if (status == ADD) {
                val icon = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.auto_blood_3x)
                val title = getResourceString(R.string.device_module_setting_blood_pressure)
                DeviceSettingModelDataInfo(type, icon, title, BloodOldsetActivity::class.java, updateDeviceSetting(type, local), sortOrder = 7)
            } else {
                changedRightText(type)
            }
        }
        else -> {
            // Any unlisted type gets a new default model. An EDIT for such a type also takes this
            // branch, so modelMap is never consulted for it.
            DeviceSettingModelDataInfo(type)
        }
    }

    private fun getResourceString(resourceId: Int): String = Utils.getApp().getString(resourceId)

    /**
     * Serializes the whole settings object to JSON and writes it under one shared key. The store
     * is picked by the first matching chip check, in the order iv or JL, MTK, ZG, ProtoBuf. If
     * none matches, no per-family write happens, but the preference sync below still runs. A null
     * argument returns before anything is written.
     */
    fun saveLocalDeviceSetting(setting: DeviceSettingLocal?) {
        if (setting == null) return

        when {
            BluetoothOperation.isIv() || BluetoothOperation.isJlBle() -> {
                DeviceBaseInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, "com.pelmenex.Firmware_Message_Device_Setting_Other", JsonUtils.toJson(setting))
            }
            BluetoothOperation.isMtk() || BluetoothOperation.isMTKEarphone() -> {
                Mtk_DeviceBaseInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, "com.pelmenex.Firmware_Message_Device_Setting_Other", JsonUtils.toJson(setting))
            }
            BluetoothOperation.isZg() -> {
                if (AppConfigUtil.isHealthy()) {
                    if (!PrefUtil.getBoolean(ContextUtil.app, "com.pelmenex_healthy_language")) {//语言支持
                        // This changes the object passed in, which may be the repository's shared
                        // local, before it is serialized. Later reads of that object see language
                        // = 1.
                        setting.language = 1
                    }
                }
                ZGDataParsePresenter.updateZGBaseInfo("com.pelmenex.Firmware_Message_Device_Setting_Other", JsonUtils.toJson(setting))
            }
            BluetoothOperation.isProtoBuf() -> {
                PbDeviceInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, "com.pelmenex.Firmware_Message_Device_Setting_Other", JsonUtils.toJson(setting))
            }
        }
        //兼容更新新UI默认配置
        val devicePref = DevicePrefBiz.getInstance().queryByUidModel(ContextUtil.getLUID(), DeviceUtils.getDeviceInfo().model)
        if (devicePref != null && !TextUtils.isEmpty(devicePref.setting)) {
            val settingDefaults = JsonUtils.getListJson(devicePref.setting, SettingDefault::class.java)
            if (settingDefaults != null && settingDefaults.size > 0) {
                DevicePrefBiz.getInstance().updatePrefToLocal(settingDefaults, setting, devicePref, null, null)
            }
        }
    }

    /**
     * Returns a freshly loaded object and does not assign it to local. Callers must pass it to
     * initData or setDeviceSettingLocal for the repository to use it.
     */
    fun localDeviceSetting(): DeviceSettingLocal = DeviceUtils.localDeviceSetting()

    /**
     * Maps a type to the text shown on the right side of its row. Any type without a branch here
     * gets an empty string, for example 34, 36, 12, 55 and 38, which still pass their result to
     * the constructor.
     */
    private fun updateDeviceSetting(type: Int, local: DeviceSettingLocal): String {
        var setting = ""
        when(type) {
            2 -> {
                if (local.isUnit) {
                    setting = getResourceString(R.string.unit_imperial)
                } else {
                    setting = getResourceString(R.string.unit_metric)
                }
            }
            3 -> {
                if (local.isTimeFormat) {
                    var hourShow = getResourceString(R.string.device_module_time_format_24h)
                    // Both branches fill the same template; isTimeFormat true puts in "12" and
                    // false puts in "24".
                    setting = String.format(hourShow, "12")
                } else {
                    var hourShow = getResourceString(R.string.device_module_time_format_24h)
                    setting = String.format(hourShow, "24")
                }
            }
            9 -> {
                if (local.isDateFormat) {
                    setting = getResourceString(R.string.device_module_date_format_day)
                } else {
                    setting = getResourceString(R.string.device_module_date_format_month)
                }
            }
            0 -> {
                setting = if (local.isLed) {
                    getResourceString(R.string.device_module_on)
                } else {
                    getResourceString(R.string.device_module_off)
                }
            }
            1 -> {
                setting = if (local.isPalmingGesture) {
                    if (gestureTimeSelection) {
                        var startTime = local.palmingGestureStart
                        var endTime = local.palmingGestureEnd

                        // Indexes at or past the array end are pulled to the last label, so the
                        // modulo that follows leaves an in-range value unchanged. For example, if
                        // the array held 24 labels, a stored 30 would become 23.
                        if (startTime >= startTimeLabels.size) {
                            startTime = startTimeLabels.size - 1
                        }
                        if (endTime >= endTimeLabels.size) {
                            endTime = endTimeLabels.size - 1
                        }

                        val startStr = startTimeLabels[startTime % startTimeLabels.size]
                        val endStr = endTimeLabels[endTime % endTimeLabels.size]
                        "$startStr-$endStr"
                    } else {
                        getResourceString(R.string.device_module_on)
                    }
                } else {
                    getResourceString(R.string.device_module_off)
                }
            }
            11 -> {
                setting = if (autoHeartStatue().isHeart_switch) {
                    if (autoHeartTimeSelection) {
                        // An end hour above 23 is written back as 23 through saveAutoHeartStatue,
                        // so the stored value itself is corrected and not only the text.
                        if (autoHeartStatue().heart_endTime > 23) {
                            val autoHeartStatue = DeviceUtils.autoHeartStatue()
                            autoHeartStatue.heart_endTime = 23
                            DeviceUtils.saveAutoHeartStatue(autoHeartStatue)
                        }
                        // Each autoHeartStatue() call fetches the state again through DeviceUtils
                        // instead of reusing the copy changed above. The start hour is used as the
                        // index with no clamping.
                        startTimeLabels[autoHeartStatue().heart_startTime] + "-" + endTimeLabels[autoHeartStatue().heart_endTime]
                    } else {
                        getResourceString(R.string.device_module_on)
                    }
                } else {
                    getResourceString(R.string.device_module_off)
                }
            }
            13 -> {
                setting = if (heartGuidanceStatue().isHeart_guidance_switch) {
                    // Shown as "min-max", for example minHeart 60 and maxHeart 150 give "60-150".
                    heartGuidanceStatue().minHeart.toString() + "-" + heartGuidanceStatue().maxHeart
                } else {
                    getResourceString(R.string.device_module_off)
                }
            }
            14 -> {
                setting = if (local.isWeatherFormat) {
                    getResourceString(R.string.i6_fahrenheit)
                } else {
                    getResourceString(R.string.i6_centigrade)
                }
            }
            49 -> {
                setting = if (local.isTempFormat) {
                    getResourceString(R.string.i6_fahrenheit)
                } else {
                    getResourceString(R.string.i6_centigrade)
                }
            }
            20 -> {
                // Stays an empty string while no software version is known.
                if (DeviceUtils.getDeviceInfo().swversion != null) {
                    setting = DeviceUtils.getDeviceInfo().swversion
                }

            }
            35 -> {
                // The stored welcome text is shown exactly as saved.
                setting = local.welcome_text
            }
            27 -> {
                setting = if (local.isWearingManager) {
                    getResourceString(R.string.device_module_right)
                } else {
                    getResourceString(R.string.device_module_left)
                }
            }
            48 -> {
                // Only the display is floored at 5 and local is not changed. A stored 3 shows as
                // "5" plus the seconds suffix, and 12 shows as "12" plus the suffix.
                val minLightTime = 5
                var currentLightTime = local.bright_screen_light
                if(currentLightTime  < minLightTime){
                    currentLightTime = minLightTime
                }
                setting = "$currentLightTime${getResourceString(R.string.device_module_app_background_second)}"
            }
            6 -> {
                setting = if (local.isScreenColor) {
                    getResourceString(R.string.device_module_white)
                } else {
                    getResourceString(R.string.device_module_black)
                }

            }
            5 -> {
                // Unlike the other ranges there is no clamping here: the modulo wraps large
                // values. For example, with 24 labels a stored 25 would show the label at index 1.
                setting = startTimeLabels[local.backLightStartTime % startTimeLabels.size] + "-" + endTimeLabels[local.backLightEndTime % endTimeLabels.size]
            }
            39 -> {
                setting = if (local.isNoDisturb) {
                    if (isNoDisturbSelect) {
                        var startTime = local.startNoDisturbTime
                        var endTime = local.endNoDisturbTime
                        // Same clamping as the gesture range, applied to the end index first. The
                        // order does not matter because the two indexes are independent.
                        if (endTime >= endTimeLabels.size) {
                            endTime = endTimeLabels.size - 1
                        }
                        if (startTime >= startTimeLabels.size) {
                            startTime = startTimeLabels.size - 1
                        }
                        val startStr = startTimeLabels[startTime % startTimeLabels.size]
                        val endStr = endTimeLabels[endTime % endTimeLabels.size]
                        "$startStr-$endStr"
                    } else {
                        getResourceString(R.string.device_module_on)
                    }
                } else {
                    getResourceString(R.string.device_module_off)
                }
            }
            7 -> {
                var language = local.language
                // For ProtoBuf devices the stored language and its languageStatus are first
                // converted by LanguageUtil, and that result is used to look up the display name.
                if (BluetoothOperation.isProtoBuf()) {
                    language = LanguageUtil.getSendProLanguageToDevice(local.language, local.languageStatus)
                }
                setting = LanguageUtil.getLanguageString(Utils.getApp(), language)
            }
            24 -> {
                setting = if (local.isAutoRecognitionMotion) {
                    getResourceString(R.string.device_module_on)
                } else {
                    getResourceString(R.string.device_module_off)
                }
            }
            10 -> {
                setting = if (local.isAutoRecognitionMotion) {
                    getResourceString(R.string.device_module_on)
                } else {
                    getResourceString(R.string.device_module_off)
                }
            }
            41 -> {
                setting = if (local.isIs24AfSwitch) {
                    getResourceString(R.string.device_module_on)
                } else {
                    getResourceString(R.string.device_module_off)
                }
            }
            32 -> {
                setting = getResourceString(
                        if (local.isDouble_touch_switch) R.string.device_module_on else R.string.device_module_off)
            }
            33 -> {
                setting = getResourceString(if (local.isWear_recognize_switch) R.string.device_module_on else R.string.device_module_off)
            }
        }

        return setting
    }

    /**
     * Goes through DeviceUtils on every call, so each use sees whatever state DeviceUtils holds at
     * that moment.
     */
    private fun autoHeartStatue(): AutoHeartStatue = DeviceUtils.autoHeartStatue()

    /**
     * Called three times in the type-13 branch, and each call fetches through DeviceUtils again.
     */
    private fun heartGuidanceStatue(): HeartGuidanceStatue = DeviceUtils.heartGuidanceStatue()

}
