/*
 * Shows the message-push settings screen and, when the permission hint is tapped, routes through
 * ARouter to a background-permission page, passing a brand-specific guide URL and a localized
 * title. getGuideUrl compares Build.BRAND, ignoring case, against a set of known brands and picks
 * between two guide sites using AppConfigUtil.isHealthy(), with a generic page as the fallback.
 */
package com.pelmenex.device_module.device_message_push.activity

import android.os.Build
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.databinding.ActivityMsgNotifyBinding
import com.pelmenex.lib_common.base.BaseActivity

class MsgNotifyActivity : BaseActivity() {
    private lateinit var binding: ActivityMsgNotifyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMsgNotifyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initStatusBar()

        // Must run after the binding is inflated, because reading the lateinit binding earlier
        // throws.
        initListener()
    }

    private fun initStatusBar() {
        setStatusColor(R.color.windowBackGround)
        setToolBarTitle(getString(R.string.device_module_activity_msg_push))
        setNeedBack(true)
        setToolBarColor(R.color.windowBackGround)
    }

    private fun initListener() {
        binding.tvPermissionShow.setOnClickListener {
            // Passes the guide URL and title as string extras under the keys url and title.
            ARouter.getInstance()
                .build("/my/AppBackgroundActivity")
                .withString("url",getGuideUrl())
                .withString("title",ContextUtil.app.getString(R.string.my_module_background_permission))
                .navigation()
        }
    }

    private fun getGuideUrl(): String {
        val brand = Build.BRAND
        // Default for any brand that no branch below changes.
        var url = "https://api4.vendor.example/setting/zhp/index.html#/onePage/other"
        // The first matching branch wins; in each brand branch isHealthy() true picks the first
        // site and false the second.
        when {
            "huawei".equals(brand, true) || "honor".equals(brand, true) -> {
                url= if(AppConfigUtil.isHealthy()) "https://api2.vendor.example/setting/zspage/index.html#/onepage/cn/huawei"
                else "https://api4.vendor.example/setting/zhp/index.html#/onePage/huawei"
            }
            "xiaomi".equals(brand, true) || "hongmi".equals(brand, true) -> {
                url= if(AppConfigUtil.isHealthy()) "https://api2.vendor.example/setting/zspage/index.html#/onepage/cn/mi"
                else "https://api4.vendor.example/setting/zhp/index.html#/onePage/mi"
            }
            "samsung".equals(brand, true) -> {
                // With isHealthy() true this brand gets the first site's generic page rather than
                // a brand page.
                url= if(AppConfigUtil.isHealthy()) "https://api2.vendor.example/setting/zspage/index.html#/onepage/cn/other"
                else "https://api4.vendor.example/setting/zhp/index.html#/onePage/samsung"
            }
            "oppo".equals(brand, true) -> {
               // With isHealthy() false these brands keep the default generic page from the second
               // site.
               if(AppConfigUtil.isHealthy())
                   url="https://api2.vendor.example/setting/zspage/index.html#/onepage/cn/oppo"
            }
            "vivo".equals(brand, true) -> {
                if(AppConfigUtil.isHealthy()){
                    url="https://api2.vendor.example/setting/zspage/index.html#/onepage/cn/vivo"
                }
            }
            else -> {
                // Example: an unlisted brand with isHealthy() false ends with the same generic
                // page as the default.
                if(AppConfigUtil.isHealthy()){
                    url="https://api2.vendor.example/setting/zspage/index.html#/onepage/cn/other"
                }else{
                    url="https://api4.vendor.example/setting/zhp/index.html#/onePage/other"
                }
            }
        }

        return url
    }
}
