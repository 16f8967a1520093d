package com.dalreren.perftest

import android.app.Activity
import android.webkit.WebView
import com.platform.usercenter.sdk.verifysystembasic.data.InnerVerifyResultData
import java.lang.ref.WeakReference

/**
 * The verify web pages' manager, written from its caller (VerifySysBasicWebExtFragment): it knows
 * the page being set up (its WebView and activity), and when the user cancels outside the page (by
 * refusing the camera) it hands that page's activity the cancel result, as the page's own back does
 * (result 145 with "key_verifyResult").
 */
class VerifyWebManager private constructor() {
    private var activityRef: WeakReference<Activity>? = null

    fun setupWebView(webView: WebView?, activity: Activity) {
        if (webView != null) {
            activityRef = WeakReference(activity)
        }
    }

    fun onUserCancel() {
        val activity = activityRef?.get() ?: return
        val result = InnerVerifyResultData(
            "VERIFY_RESULT_CODE_CANCEL",
            "VERIFY_RESULT_CODE_CANCEL",
            InnerVerifyResultData.Data(null, true)
        )
        activity.intent?.putExtra("key_verifyResult", JsonUtil.toJson(result))
        activity.setResult(145, activity.intent)
    }

    companion object {
        private val INSTANCE = VerifyWebManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
