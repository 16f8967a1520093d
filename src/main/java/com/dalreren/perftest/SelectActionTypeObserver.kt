package com.dalreren.perftest

import android.os.Messenger
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.platform.usercenter.sdk.verifysystembasic.data.InnerVerifyResultData
import com.platform.usercenter.sdk.verifysystembasic.observer.WebViewObserver

/**
 * Picks the verify page's work for the caller's operation (verify or complete) once the
 * environment is gathered, and runs it; a passed captcha runs it again with the captcha's code.
 */
class SelectActionTypeObserver(
    private val fragment: Fragment,
    private val messenger: Messenger?,
    private val webViewObserver: WebViewObserver,
    private val viewModel: VerifySystemBasicViewModel,
    private val sessionViewModel: SessionViewModel,
    private val defaultToDeviceProtectedStorage: Boolean
) : DefaultLifecycleObserver {

    private var captchaObserver: CaptchaVerifyObserver? = null
    private var verifyView: CaptchaVerifier? = null

    override fun onCreate(owner: LifecycleOwner) {
        captchaObserver = CaptchaVerifyObserver(fragment).also { fragment.lifecycle.addObserver(it) }
        fragment.parentFragmentManager.setFragmentResultListener("verify_captcha_result", fragment) { _, bundle ->
            when (val code = bundle.getString("verify_captcha_result")) {
                "CAPTCHA_VERIFY_FAIL_REASON_CANCLE" ->
                    finish(InnerVerifyResultData("VERIFY_RESULT_CODE_CANCEL", code, InnerVerifyResultData.Data(null, true)))
                "captcha_fail", null -> finish(InnerVerifyResultData("VERIFY_RESULT_CODE_FAILED", code))
                else -> verifyView?.doVerifySysWork(code, defaultToDeviceProtectedStorage)
            }
        }
    }

    fun selectActionType() {
        verifyView = VerifyViewFactory.createVerifyView(
            fragment, messenger, webViewObserver, viewModel, sessionViewModel, captchaObserver
        )
        val view = verifyView
        if (view == null) {
            // An operation the SDK does not know is answered as a failed check.
            finish(InnerVerifyResultData("VERIFY_RESULT_CODE_FAILED", "operateType"))
            return
        }
        view.doVerifySysWork(null, defaultToDeviceProtectedStorage)
    }

    private fun finish(data: InnerVerifyResultData) {
        val config = sessionViewModel.getParamConfig()
        VerifyResultSender.sendResult(messenger, data, config?.businessId, config?.requestCode, config?.operateType)
        fragment.activity?.finish()
    }
}
