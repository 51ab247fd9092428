/*
 * Runs an email sign-up screen. Tapping register disables the button, validates the fields and
 * checks connectivity, then sends a registration request on an IO thread and handles the reply on
 * the main thread. On return code 0 it saves the uid and login state, stores the credentials and
 * fires an account-info upload. It then replaces the task with the profile screen. Every failure
 * goes through showErrorDialog, the only place the button is re-enabled.
 */
package com.pelmenex.my_module.useractivity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.NetworkUtils
import com.pelmenex.data_link.data.GlobalDataUpdater
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.data_link.utils.PreferenceUtility
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.log.L
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity
import com.pelmenex.my_module.contract.UserLoginBiz
import com.pelmenex.my_module.databinding.MyModuleActivitySignUpV2Binding
import com.pelmenex.my_module.model.request.RegisterRequest
import com.pelmenex.my_module.model.request.UploadAccountInfoRequest
import com.pelmenex.my_module.model.response.LoginResponse
import com.pelmenex.my_module.network.UserService
import com.pelmenex.my_module.useractivity.profile.ProfileCategoryActivityV2
import com.pelmenex.my_module.utility.CommonUtility
import com.pelmenex.my_module.utility.TextValidator
import com.uber.autodispose.AutoDispose

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SignUpActivityV2 : BaseActivity() {
	private lateinit var binding: MyModuleActivitySignUpV2Binding
	private val mUserService: UserService by lazy { createUserService() }
	/**
	 * Holds only the latest error dialog; each showErrorDialog call replaces it, and the delayed
	 * dismiss acts on whichever dialog is current when it fires.
	 */
	private var mBlurDialog: CustomBlurBgDialog? = null
	private lateinit var mBlurBitmap: Bitmap//弹窗使用的背景
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		BarUtils.transparentStatusBar(this)
		hideTitleBar()
		binding = MyModuleActivitySignUpV2Binding.inflate(layoutInflater)
		setContentView(binding.root)
		initView()
		initListener()
	}
	
	private fun initView() {
		// Waits 100 ms because during onCreate the root view has not been laid out yet, so there
		// would be nothing to capture.
		binding.root.postDelayed({
			val screenShot = ImageUtils.view2Bitmap(rootView)
			// Downscales the screenshot by 0.05 and blurs it with radius 9, giving a small
			// backdrop bitmap for the error dialogs.
			mBlurBitmap = ImageUtils.fastBlur(screenShot, 0.05f, 9f)
		}, 100)
	}
	
	private fun initListener() {
		binding.ivBack.setOnClickListener { finish() }
		binding.tvSignIn.setOnClickListener { finish() }
		binding.ivRegister.setOnClickListener {
			// 按钮在错误弹窗消失后重新启用
			it.isEnabled = false
			// Validation runs before the network check, so field errors show even when offline;
			// when both pass, the button stays disabled until an error dialog re-enables it or the
			// screen finishes.
			if (checkRegisterInfo() && checkNetwork()) {
				register()
			}
		}
	}
	
	/*
	邮箱注册信息校验
	 */
	private fun checkRegisterInfo(): Boolean {
		// Checks stop at the first failure, showing one message and focusing that field; values
		// are trimmed first, so surrounding spaces never count toward the length limits.
		val email = binding.edtEmail.text.toString().trim()
		val pwd = binding.edtPassword.inputText.trim()
		if (email.isEmpty()) {
			showErrorDialog(getString(R.string.empty_username))
			binding.edtEmail.requestFocus()
			return false
		}
		if (CommonUtility.hasChinese(email)) {
			showErrorDialog(getString(R.string.email_no_chinese))
			binding.edtEmail.requestFocus()
			return false
		}
		if (!TextValidator.isEmail(email)) {
			showErrorDialog(getString(R.string.email_error))
			binding.edtEmail.requestFocus()
			return false
		}
		if (TextUtils.isEmpty(pwd)) {
			showErrorDialog(getString(R.string.empty_password))
			binding.edtPassword.requestFocus()
			return false
		}
		if (CommonUtility.hasChinese(pwd)) {
			showErrorDialog(getString(R.string.password_no_chinese))
			binding.edtPassword.requestFocus()
			return false
		}
		// Accepted length is 6 to 18 inclusive: "abc12" (5) fails here, an 18-character password
		// passes, and a 19-character one fails the next check.
		if (pwd.length < 6) {
			showErrorDialog(getString(R.string.email_password_length))
			binding.edtPassword.requestFocus()
			return false
		}
		if (pwd.length > 18) {
			showErrorDialog(getString(R.string.email_password_length_18_limit))
			binding.edtPassword.requestFocus()
			return false
		}
		return true
	}
	
	/**
	 * 检测网络状况
	 */
	private fun checkNetwork(): Boolean {
		if (NetworkUtils.isConnected()) return true
		else {
			showErrorDialog(getString(R.string.no_network))
			return false
		}
	}
	
	/*
	邮箱注册
	 */
	private fun register() {
		val user = binding.edtEmail.text.toString().trim()
		val pwd = binding.edtPassword.inputText.trim()
		val requestParam = RegisterRequest()
		requestParam.account = user
		requestParam.password = pwd
		requestParam.type = 2
		showLoadingDialog()
		// The request runs on the IO scheduler and the callbacks run on the main thread because
		// they touch dialogs and views; AutoDispose ties the subscription to scopeProvider.
		mUserService.registerV2(requestParam)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.`as`(AutoDispose.autoDisposable(scopeProvider))
			.subscribe(object : Observer<LoginResponse> {
				override fun onSubscribe(d: Disposable) {}
				override fun onNext(t: LoginResponse) {
					hideLoadingDialog()
					// Code 10001 shows the SQL error text, and 50004 and 80001 share the
					// user-exists text; any other code is logged and formatted into the
					// unknown-error message, so 12345 appears as "12345".
					when (t.retCode) {
						0 -> {//注册成功
							initAppData(t.uid, user)
							saveRealUid(user, pwd, t.uid)
							updateAccountInfo(t.uid)
							enterNextActivity()
						}
						
						10001 -> {
							showErrorDialog(getString(R.string.sql_error))
						}
						50004, 80001 -> {//用户已存在
							showErrorDialog(getString(R.string.activity_user_exist))
						}
						else -> {//其他
							L.file("${user} --signUp-errorCode:${t.retCode}", 10)
							showErrorDialog(getString(R.string.unkown_error, t.retCode.toString()))
						}
					}
				}
				
				override fun onError(e: Throwable) {
					hideLoadingDialog()
					// A transport failure logs the exception message, but the user sees the fixed
					// text "network error" inside the unknown-error string.
					L.file("${user} --signUp-errorCode:${e.message}", 10)
					showErrorDialog(getString(R.string.unkown_error, "network error"))
				}
				
				override fun onComplete() {}
			})
	}
	
	/*
	使用用户信息来进行app的初始化数据
	 */
	private fun initAppData(uid: Long, user: String) {
		// Clears four guide flags and persists them with save() before the uid, email, login
		// status 1 and registration date are written.
		UserConfig.getInstance().setHasGuideSport(false)
		UserConfig.getInstance().setHasGuideHome(false)
		UserConfig.getInstance().setHasGuideHomeRefresh(false)
		UserConfig.getInstance().setHasGuideI7A(false)
		UserConfig.getInstance().save()
		GlobalDataUpdater.setMineGuideStatus(this, 0)
		val pre = PreferenceUtility(this)
		pre.updateLongValueWithKey("uid", uid)
		pre.updateStrValueWithKey("email", user)
		GlobalDataUpdater.setLoginStatus(this, 1)
		GlobalDataUpdater.setRegisterDate(this, DateUtil().getY_M_D())
	}
	
	/*
	更新数据库中当前uid的凭证
	 */
	private fun saveRealUid(email: String, pwd: String, uid: Long) {
		val biz = UserLoginBiz()
		biz.saveRealUid(email, pwd, uid)
		// Passes the server uid as both arguments.
		biz.changeLocalUid2Real(uid, uid)
	}
	
	
	/**
	 * 提交用户信息到后台
	 */
	fun updateAccountInfo(uid: Long) {
		// Falls back to the SIM's ISO country code when the configured country is null or empty,
		// and upper-cases it, so "de" is sent as "DE".
		var country = UserConfig.getInstance(application).country
		if (country == null || country.isEmpty()) {
			val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
			country = telephonyManager.simCountryIso
		}
		val requestParam = UploadAccountInfoRequest()
		requestParam.app_version = AppUtils.getAppVersionCode()
		requestParam.country = country!!.uppercase()
		requestParam.model = Build.MODEL
		requestParam.brand = Build.BRAND
		requestParam.sdk_version = Build.VERSION.RELEASE
		requestParam.uid = uid
		requestParam.app = AppConfigUtil.APP_TYPE
		// Both handlers are empty, so upload success and failure are ignored and never hold up
		// navigation.
		mUserService.updateAccountInfoV2(requestParam)
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
			.`as`(AutoDispose.autoDisposable(scopeProvider))
			.subscribe({}, {})
	}
	
	/*
	进入到完善个人信息的页面
	 */
	private fun enterNextActivity() {
		val intent = Intent(this, ProfileCategoryActivityV2::class.java)
		// Clearing the task means Back from the profile screen cannot return to sign-up or any
		// earlier screen.
		intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
		startActivity(intent)
		finish()
	}
	
	/*
	展示错误弹窗
	 */
	private fun showErrorDialog(text: String) {
		// Uses mBlurBitmap, which initView assigns 100 ms after creation.
		mBlurDialog = CustomBlurBgDialogFactory.getInstance().createErrorDialog(this, mBlurBitmap, text)
		mBlurDialog?.show()
		// After two seconds the current dialog is dismissed and the register button is enabled
		// again.
		binding.root.postDelayed({
			mBlurDialog?.dismiss()
			binding.ivRegister.isEnabled = true
		}, 2000)
	}
}
