package com.dalreren.perftest

import android.os.Messenger
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.platform.usercenter.basic.core.mvvm.Resource
import com.platform.usercenter.basic.core.mvvm.Status
import com.platform.usercenter.sdk.verifysystembasic.R
import com.platform.usercenter.sdk.verifysystembasic.data.InnerVerifyResultData
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyBusinessParamConfig
import com.platform.usercenter.sdk.verifysystembasic.data.request.VerifyConfigBean
import com.platform.usercenter.sdk.verifysystembasic.observer.WebViewObserver

/**
 * The verification of a caller's request ("VERIFY_TYPE"): asks the server how the account is to be
 * verified, then opens the verification page it names, loads its captcha page, or hands the
 * server's answer back to the caller and finishes the host activity.
 */
class VerifyPageView(
    private val fragment: Fragment,
    private val messenger: Messenger?,
    private val webViewObserver: WebViewObserver,
    private val viewModel: VerifySystemBasicViewModel,
    private val sessionViewModel: SessionViewModel,
    private val captchaObserver: CaptchaVerifyObserver?
) : CaptchaVerifier {

    override fun doVerifySysWork(captchaCode: String?, defaultToDeviceProtectedStorage: Boolean) {
        val config = sessionViewModel.getParamConfig() ?: return
        viewModel.verifyConfig(
            config.bizk, config.bizs, config.appId, config.businessId, config.deviceId, config.ssoId,
            config.userToken, config.processToken, captchaCode, sessionViewModel.getExtraParam()
        ).observe(fragment) { result ->
            handleResult(TextUtils.isEmpty(captchaCode), config, defaultToDeviceProtectedStorage, result)
        }
    }

    private fun handleResult(
        noCaptcha: Boolean,
        config: VerifyBusinessParamConfig,
        useDpss: Boolean,
        result: Resource<VerifyConfigBean.Result>
    ) {
        when (result.status) {
            Status.SUCCESS -> {
                sessionViewModel.getCheckTipLiveData().value = ProgressBean.create(
                    R.string.verify_sys_check_env_safe_str, noCaptcha, true, "show_check_type"
                )
                val data = result.data
                if (!TextUtils.isEmpty(data?.verificationUrl)) {
                    webViewObserver.startWebView(data?.verificationUrl, config.isOpen, config.curBrand)
                    return
                }
                // No page to verify on: the server's ticket, if any, is the check's result.
                val ticket = data?.ticketNo
                send(
                    config,
                    InnerVerifyResultData(
                        if (TextUtils.isEmpty(ticket)) "VERIFY_RESULT_CODE_FAILED" else "VERIFY_RESULT_CODE_SUCCESS",
                        result.message,
                        InnerVerifyResultData.Data(ticket, false)
                    )
                )
            }

            Status.ERROR -> {
                val checkRes = if (result.code == 1117001) R.string.verify_sys_check_env_high_risk_str
                else R.string.verify_sys_check_env_safe_str
                sessionViewModel.getCheckTipLiveData().value =
                    ProgressBean.create(checkRes, noCaptcha, true, "show_check_type")
                // 11205: the server asks for a captcha first; the request is sent again with its code.
                if (result.code == 11205) {
                    captchaObserver?.loadCaptchaPageToProtectedStorage(result.data?.errorData?.captchaHtml, useDpss)
                    return
                }
                send(config, InnerVerifyResultData(result.code.toString(), result.message))
            }

            else -> return
        }
    }

    private fun send(config: VerifyBusinessParamConfig, data: InnerVerifyResultData) {
        VerifyResultSender.sendResult(messenger, data, config.businessId, config.requestCode, config.operateType)
        if (fragment.isAdded) {
            fragment.activity?.finish()
        }
    }
}
