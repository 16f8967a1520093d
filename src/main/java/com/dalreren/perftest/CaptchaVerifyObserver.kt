/*
 * Shows a captcha dialog for a fragment and turns its outcome into a fragment result. A load
 * method parses the page JSON and launches the dialog with a handler whose callback is this
 * object. handleMessage only stores the verify result. onResume later posts that result as a
 * bundle under "verify_captcha_result" on the parent fragment manager, then clears it so it is
 * delivered once. The instance must be added as a lifecycle observer for onResume and onDestroy to
 * run.
 */
package com.dalreren.perftest

import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.platform.usercenter.sdk.captcha.CaptchaPageResponse
import com.platform.usercenter.sdk.captcha.UCVerifyCaptcha

class CaptchaVerifyObserver(private val fragment: Fragment?) :
    DefaultLifecycleObserver, Handler.Callback {
    companion object {
        private val TAG = CaptchaVerifyObserver::class.java.getCanonicalName()
    }

    /**
     * Created on the first load call and reused by later loads, so every dialog reports to the
     * same handler.
     */
    private var captchaHandler: CallbackHandler? = null
    /**
     * Holds a result between its arrival in handleMessage and its delivery in onResume; null means
     * nothing is pending.
     */
    private var verifyResult: UCVerifyCaptcha.UCCaptchaVerifyResult? = null


    /**
     * The fragment must be non-null and attached, because requireContext throws otherwise. When
     * CaptchaPageResponse.fromJson gives null, no dialog is shown and only an error is logged.
     */
    fun loadCaptchaPage(captchaHtml: String?) {
        captchaHandler?:run { captchaHandler = CallbackHandler(this) }
        val captchaHtmlEntity = CaptchaPageResponse.fromJson(captchaHtml)
        captchaHtmlEntity?.run {
            UCVerifyCaptcha.getInstance().launchCaptchaDialog(fragment!!.requireContext(), captchaHandler?.getHandler(), this.dialogSize, this.html,true)
        }?: run {
            AppLogger2.e(TAG,"captchaHtmlEntity is null check CaptchaHTML content")
        }


    }
    /**
     * Works like loadCaptchaPage, but also passes isDeviceProtectedStorage to the dialog launcher.
     */
    fun loadCaptchaPageToProtectedStorage(captchaHtml: String?, isDeviceProtectedStorage: Boolean) {
        captchaHandler ?: run { captchaHandler = CallbackHandler(this) }
        val captchaHtmlEntity = CaptchaPageResponse.fromJson(captchaHtml)
        captchaHtmlEntity?.run {
            UCVerifyCaptcha.getInstance().launchCaptchaDialogWithStorage(
                fragment!!.requireContext(),
                captchaHandler?.getHandler(),
                this.dialogSize,
                this.html,
                true,
                isDeviceProtectedStorage
            )
        }?: run {
            AppLogger2.e(TAG, "captchaHtmlEntity is null check CaptchaHTML content")
        }
    }


    /**
     * Only messages with what 111 are kept. Returning false lets the Handler's own message
     * handling run as well.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 111) {
            verifyResult = msg.obj as UCVerifyCaptcha.UCCaptchaVerifyResult
        }
        return false
    }

    /**
     * Detaches this object from the handler so that dialog callbacks arriving after destruction no
     * longer reach it.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        captchaHandler?.setCallback(null)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (verifyResult != null) {
            val bundle = Bundle()
            // Success passes on the result string. A failure whose reason equals the cancel
            // constant, ignoring case, passes on that reason. Any other failure becomes
            // "captcha_fail".
            if (verifyResult != null && verifyResult?.success == true) {
                AppLogger2.d(TAG, "mResult is true")
                bundle.putString("verify_captcha_result", verifyResult?.result)
            } else {
                AppLogger2.d(TAG, "mResult is false")
                if ("CAPTCHA_VERIFY_FAIL_REASON_CANCLE".equals(
                        verifyResult?.failReason,
                        ignoreCase = true
                    )
                ) {
                    bundle.putString("verify_captcha_result", verifyResult?.failReason)
                } else {
                    bundle.putString("verify_captcha_result", "captcha_fail")
                }
            }
            fragment?.parentFragmentManager?.setFragmentResult("verify_captcha_result", bundle)
            verifyResult = null
        }
    }
}
