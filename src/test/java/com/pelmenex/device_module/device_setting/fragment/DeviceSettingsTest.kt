/*
 * Tests the device settings screen and its DataRepository for a protobuf watch, model W1 at
 * firmware 1.0.3, user 7. Before each test the watch is set up through prefs, UserConfig and the
 * stored device info. The first test posts the model's settings and health config to the local
 * server and checks the rows the screen builds, their right-hand text and switch visibility. It
 * also checks that flips are saved as JSON under KEY_SETTING and read back by a reopened screen.
 * The other tests call DataRepository directly: how local values become right-hand text, how the
 * weather and temperature units stay opposite, and a health config for another model.
 */
package com.pelmenex.device_module.device_setting.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.Utils
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.PbDeviceInfoSqlUtil
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.PrefUtil
import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.fragment.repository.DataRepository
import com.pelmenex.device_module.device_setting.fragment.repository.DeviceSetting.DeviceSettingStatus
import com.pelmenex.standin.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.pelmenex.device_module.common.network.data.resp.DeviceSettingsDownCode.DataBean.SettingBean
import com.google.gson.Gson

@RunWith(RobolectricTestRunner::class)
class DeviceSettingsTest {
    private val server = StandInServer()
    private lateinit var url: String
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Utils and ContextUtil get the application in each test because Robolectric builds a new
        // one per test.
        Utils.init(app)
        ContextUtil.app = app
        url = server.start()
        // The SDK type and the current device name are stored in prefs before any screen is built.
        PrefUtil.save(app, BluetoothOperation.KEY_SDK_TYPE, "protobuf")
        PrefUtil.save(app, "com.pelmenex.Bluetooth_Device_Name_Current_Device", "W1-0A0B")
        UserConfig.getInstance().apply { newUID = 7; dev_model = "W1" }
        // The stored device info supplies the 1.0.3 shown on the firmware row.
        PbDeviceInfoSqlUtil.updateDeviceBaseInfo(app, DeviceUtils.KEY_INFO, """{"model":"W1","swversion":"1.0.3"}""")
    }

    @After
    fun tearDown() = server.shutdown()

    private fun post(path: String, json: String) {
        OkHttpClient().newCall(Request.Builder().url(url + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    /**
     * Rows are the children of the LinearLayout inside the ScrollView that is content's first
     * child.
     */
    private fun rows(activity: DeviceSettingActivity): List<View> {
        val list = (activity.findViewById<View>(android.R.id.content) as android.view.ViewGroup)
            .getChildAt(0).let { (it as ScrollView).getChildAt(0) as LinearLayout }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    private fun switch(row: View) = row.findViewById<SwitchCompat>(R.id.rightswitch)!!

    /**
     * Polls every 20 ms, idling the main looper each time, and gives up after 10 s without
     * failing; the asserts that follow each wait report the failure.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun serverSettingsBecomeRowsAndAFlipIsSaved() {
        // Type 2 has show 0; three rows come from the rest, as asserted below.
        post("deviceservice/device/setting", """{"model":"W1","setting":[{"type":0,"show":1},{"type":27,"show":1},
            {"type":2,"show":0},{"type":20,"show":1},{"type":33,"show":1}]}""")
        post("deviceservice/device/health/config", """{"dm":"W1","wearing_position":false}""")
        val activity = Robolectric.buildActivity(DeviceSettingActivity::class.java).setup().get()
        waitFor { rows(activity).isNotEmpty() }

        val rows = rows(activity)
        // The firmware row shows the stored 1.0.3 and hides its switch; the other two rows start
        // Off.
        assertEquals(listOf("LED", "Firmware upgrade", "Wear recognition"), rows.map { text(it, R.id.tv_lefttext) })
        assertEquals(listOf("Off", "1.0.3", "Off"), rows.map { text(it, R.id.tv_righttext) })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), rows.map { switch(it).visibility })

        // Clicking the whole LED row flips it, while wear recognition is flipped through its
        // switch below.
        rows[0].performClick()
        waitFor { text(rows[0], R.id.tv_righttext) == "On" }
        assertEquals("On", text(rows[0], R.id.tv_righttext))
        val saved = PbDeviceInfoSqlUtil.getDeviceBaseInfo(app, DeviceUtils.KEY_SETTING)
        // The saved JSON is passed as the message, so a failure prints it.
        assertTrue(saved, saved.contains("\"isLed\":true"))
        assertTrue(switch(rows[0]).isChecked)

        switch(rows[2]).performClick()
        waitFor { text(rows[2], R.id.tv_righttext) == "On" }
        assertEquals("On", text(rows[2], R.id.tv_righttext))
        assertTrue(PbDeviceInfoSqlUtil.getDeviceBaseInfo(app, DeviceUtils.KEY_SETTING).contains("\"isWear_recognize_switch\":true"))

        val reopened = Robolectric.buildActivity(DeviceSettingActivity::class.java).setup().get()
        waitFor { rows(reopened).size == 3 }
        // The reopened screen reads the saved flips: both switchable rows on, the firmware row's
        // hidden switch unchecked.
        assertEquals(listOf(true, false, true), rows(reopened).map { switch(it).isChecked })
    }

    @Test
    fun valueTextRules() = runBlocking {
        val local = DeviceSettingLocal().apply {
            // Times 22 and 24 are shown as 22:00-24:00 on type 39.
            isNoDisturb = true; startNoDisturbTime = 22; endNoDisturbTime = 24
            isPalmingGesture = true; bright_screen_light = 3; isTimeFormat = true; isDouble_touch_switch = true
        }
        val repository = DataRepository()
        repository.initData(local)
        // modelMap is keyed by setting type; isPalmingGesture shows On on type 1, and
        // bright_screen_light 3 reads as 5s on type 48.
        assertEquals("22:00-24:00", repository.modelMap[39]!!.rightText)
        assertEquals("On", repository.modelMap[1]!!.rightText)
        assertEquals("5s", repository.modelMap[48]!!.rightText)
        // isTimeFormat true reads as 12-hour, and isDouble_touch_switch gives On on type 32.
        assertEquals("12-hour", repository.modelMap[3]!!.rightText)
        assertEquals("On", repository.modelMap[32]!!.rightText)

        // Weather and temperature units are kept opposite; the flip is stored as JSON.
        repository.setDynamicSettingChanged(14, DeviceSettingStatus.CHANGE).first()
        assertEquals("°F", repository.modelMap[14]!!.rightText)
        // EDIT on type 49 returns its model, which shows °C, the opposite of type 14's °F.
        assertEquals("°C", repository.setDynamicSettingChanged(49, DeviceSettingStatus.EDIT).first().rightText)
        assertTrue(PbDeviceInfoSqlUtil.getDeviceBaseInfo(app, DeviceUtils.KEY_SETTING).contains("\"isWeatherFormat\":true"))
    }

    @Test
    fun healthConfigOfAnotherModelDropsNothing() = runBlocking {
        post("deviceservice/device/health/config", """{"dm":"W2","wearing_position":false}""")
        // W2's config is downloaded for user 7 while the stored device stays W1.
        DeviceSettingsBiz.getInstance().downloadHealthConfig(7, "W2")
        val repository = DataRepository()
        repository.initData(DeviceSettingLocal())
        val listed = Gson().fromJson("""[{"type":27,"show":1},{"type":7,"show":1}]""", Array<SettingBean>::class.java).toList()
        // getDynamicModel keeps both listed types, 27 and 7, in their listed order.
        assertEquals(listOf(27, 7), repository.getDynamicModel(flowOf(listed)).first().map { it.type })
    }
}
