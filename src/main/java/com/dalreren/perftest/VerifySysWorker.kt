/*
 * Carries out the completion step of a verification flow. doVerifySysWork reads the session's
 * parameter config and sends it, with an optional captcha code, to completeVerify on the basic
 * view model. It observes the result with the host fragment as lifecycle owner. A success or error
 * result first posts a check tip to the session's check-tip holder. Success then opens a
 * completion web page or reports a result code, while an error either loads a captcha page or
 * reports its code. Reporting goes through the messenger and is followed by finishing the host
 * activity while the fragment is attached.
 */
package com.dalreren.perftest

import android.os.Messenger
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.platform.usercenter.basic.core.mvvm.Resource
import com.platform.usercenter.basic.core.mvvm.Status
import com.platform.usercenter.sdk.verifysystembasic.R
import com.platform.usercenter.sdk.verifysystembasic.data.InnerVerifyResultData
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyBusinessParamConfig
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyCompleteBean
import com.platform.usercenter.sdk.verifysystembasic.observer.WebViewObserver

class VerifySysWorker constructor(
    mHostFragment: Fragment,
    mMessenger: Messenger?,
    mWebViewObserver: WebViewObserver,
    mVerifySysBasicViewModel: VerifySystemBasicViewModel,
    mSessionViewModel: SessionViewModel,
    mCaptchaObserver: CaptchaVerifyObserver?
):CaptchaVerifier {
    /**
     * All dependencies are stored once in init and never reassigned; messenger and captchaObserver
     * may be null.
     */
    private val fragment: Fragment
    private val messenger: Messenger?
    private val verifyBasicViewModel: VerifySystemBasicViewModel
    private val sessionViewModel: SessionViewModel
    private val webViewObserver: WebViewObserver
    private val captchaObserver: CaptchaVerifyObserver?

    init {
        this.fragment = mHostFragment
        this.messenger = mMessenger
        this.webViewObserver = mWebViewObserver
        this.verifyBasicViewModel = mVerifySysBasicViewModel
        this.sessionViewModel = mSessionViewModel
        this.captchaObserver = mCaptchaObserver
    }

    /**
     * Each call starts a new completeVerify request and attaches another observer to the stream it
     * returns.
     */
    override fun doVerifySysWork(captchaCode: String?, defaultToDeviceProtectedStorage: Boolean) {
        startVerify(captchaCode, defaultToDeviceProtectedStorage)
    }

    private fun startVerify(captchaCode: String?, defaultToDeviceProtectedStorage: Boolean) {
        // With no parameter config nothing is requested and no result is reported for this call.
        val config = sessionViewModel.getParamConfig()
        config?.let {
            // Every emission reaches handleVerifyResult, which ignores any status other than
            // SUCCESS or ERROR.
            verifyBasicViewModel.completeVerify(
                it.bizk,
                it.bizs,
                it.appId,
                it.businessId,
                it.deviceId,
                it.userToken,
                it.processToken,
                captchaCode,
                sessionViewModel.getExtraParam()
            ).observe(fragment) { resource ->
                handleVerifyResult(captchaCode, this, config, defaultToDeviceProtectedStorage, resource)
            }
        }
    }

    /**
     * 处理校验结果：成功时进入补全流程，失败时回传错误码或加载验证码页面
     */
    private fun handleVerifyResult(
        captchaCode: String?,
        worker: VerifySysWorker?,
        paramConfig: VerifyBusinessParamConfig,
        useDpss: Boolean,
        result: Resource<VerifyCompleteBean.Result>
    ) {
        // A null or empty captcha code gives true, and that flag is the second argument of both
        // check-tip progress beans below.
        val noCaptcha = TextUtils.isEmpty(captchaCode)
        when (result.status) {
            Status.SUCCESS -> {
                sessionViewModel.getCheckTipLiveData().setValue(
                    ProgressBean.create(
                        R.string.verify_sys_check_env_safe_str,
                        noCaptcha,
                        true,
                        "show_check_type"
                    )
                )
                // worker is always this instance because startVerify is the only caller, so the
                // non-null assertion holds on this path.
                worker!!.handleCompleteResult(paramConfig, result)
            }

            Status.ERROR -> {
                val code = result.code
                val msg = result.message
                AppLogger2.log(
                    "VerifySysMainFragment",
                    "code=$code\t message = $msg"
                )
                // Only code 1117001 picks the high-risk tip string; any other error code shows the
                // same safe tip that success shows.
                val checkRes =
                    if ((result.code == 1117001)) R.string.verify_sys_check_env_high_risk_str else R.string.verify_sys_check_env_safe_str
                val checkInfo =
                    ProgressBean.create(checkRes, noCaptcha, true, "show_check_type")
                sessionViewModel.getCheckTipLiveData().setValue(checkInfo)
                // Code 11205 neither reports nor finishes. The captcha HTML goes to the captcha
                // observer and the activity stays open; with no observer, nothing more happens for
                // this result.
                if (result.code == 11205) {
                    // captchaHtml is null when either the data or its errorData is missing; the
                    // outer check covers both before the non-null assertions read the field.
                    val captchaHtml = if ((if (result.data == null) null else result.data.errorData) == null) {
                        null
                    }else {
                        result.data!!.errorData!!.captchaHtml
                    }
                    val observer = this.captchaObserver
                    if (observer != null) {
                        observer.loadCaptchaPageToProtectedStorage(captchaHtml, useDpss)
                    }
                    return
                }
                // Any other error is sent with its code turned into a string, e.g. code 42 becomes
                // "42", together with the business id, request code and operate type from the
                // config.
                VerifyResultSender.sendResult(
                    messenger,
                    InnerVerifyResultData(
                        java.lang.String.valueOf(
                            result.code
                        ), result.message
                    ),
                    paramConfig.businessId,
                    paramConfig.requestCode,
                    paramConfig.operateType
                )
                finishActivity()
            }

            else -> return
        }
    }

    private fun handleCompleteResult(
        paramConfig: VerifyBusinessParamConfig,
        result: Resource<VerifyCompleteBean.Result>
    ) {
        val resultData = result.data
        val completeUrl: String? = resultData?.verificationUrl
        // A non-empty verificationUrl takes priority: the web view opens it and nothing is
        // reported or finished here. TextUtils.isEmpty treats null as empty, so a missing data
        // object falls through.
        if (!TextUtils.isEmpty(completeUrl)) {
            webViewObserver.startWebView(completeUrl)
            return
        }
        AppLogger2.log("CompleteStrategy", "completeUrl is null or empty")
        // Without a URL, a non-empty completeExistCode selects the literal
        // COMPLETE_RESULT_CODE_EXIST, otherwise COMPLETE_RESULT_CODE_SUCCESS; the
        // completeExistCode value itself is only tested, never sent.
        val completeExistCode: String? = (resultData)?.completeExistCode
        val hasComplete = (!TextUtils.isEmpty(completeExistCode))
        AppLogger2.log("CompleteStrategy", "hasComplete:" + hasComplete)
        val resultCode = if (hasComplete) "COMPLETE_RESULT_CODE_EXIST" else "COMPLETE_RESULT_CODE_SUCCESS"
        VerifyResultSender.sendResult(messenger,InnerVerifyResultData(resultCode, result.message),
            paramConfig.businessId,
            paramConfig.requestCode,
            paramConfig.operateType
        )
        finishActivity()
    }

    private fun finishActivity() {
        // Finishing is skipped once the fragment is no longer added, and activity is still
        // null-checked because it can be null.
        if (fragment.isAdded) {
            fragment.activity?.finish()
        }
    }
}
