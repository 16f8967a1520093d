/*
 * Bridges a fragment to the verification web page and back. When the lifecycle owner is created,
 * the observer registers a result launcher on the fragment's host activity. startWebView then
 * opens VerifySysWebExtActivity with the URL, brand and display flags. The returned intent is
 * turned into an InnerVerifyResultData and sent through the messenger, together with values from
 * the session view model's paramConfig. The host activity is then finished. onCreate must
 * therefore run before startWebView.
 */
package com.platform.usercenter.sdk.verifysystembasic.observer

import android.content.Context
import android.content.Intent
import android.os.Messenger
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.JsonHelper
import com.dalreren.perftest.VerifyResultSender
import com.dalreren.perftest.SessionViewModel
import com.platform.usercenter.basic.annotation.Keep
import com.platform.usercenter.sdk.verifysystembasic.data.InnerVerifyResultData
import com.platform.usercenter.sdk.verifysystembasic.ui.webview.VerifySysWebExtActivity

@Keep
class WebViewObserver(
    private var fragment: Fragment,
    private var messenger: Messenger?,
    private var mSessionViewModel: SessionViewModel?,
    private val isPanel: Boolean,
    private val defaultToDeviceProtectedStorage: Boolean? = false
) : DefaultLifecycleObserver {

    companion object {
        private val TAG = WebViewObserver::class.java.simpleName
    }

    /**
     * This is assigned only in start, so calling startWebView before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLauncher: ActivityResultLauncher<WebViewData>

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        start(owner)
    }

    private fun start(owner: LifecycleOwner) {
        // The registry key is the observer's hash code, and registration is bound to owner's
        // lifecycle. The trailing lambda is the result callback, and it always finishes the host
        // activity after sending.
        mLauncher = fragment.activity?.activityResultRegistry?.register(this.hashCode().toString(), owner, object: ActivityResultContract<WebViewData, InnerVerifyResultData>(){

            override fun createIntent(context: Context, webData: WebViewData): Intent {
                return Intent(fragment.requireActivity(), VerifySysWebExtActivity::class.java).apply {
                    // If an instance of the web activity is already in the task, the activities
                    // above it are cleared instead of stacking a new copy.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("key_web_url", webData.url)
                    putExtra("key_open_sdk", webData.isOpenSDK)
                    putExtra("key_brand", webData.currentBrand)
                    putExtra("key_is_panel", isPanel)
                    putExtra("key_defaultToDeviceProtectedStorage", defaultToDeviceProtectedStorage)
                    AppLogger2.logWithTag(TAG, "createIntent defaultToDeviceProtectedStorage = ${defaultToDeviceProtectedStorage.toString()}")
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): InnerVerifyResultData {
                // resultCode is never read, so only the key_verifyResult extra matters. A missing
                // extra becomes an empty string. Whenever JsonHelper yields null, a failed result
                // is substituted, so the callback never receives null.
                val verifyData = if (intent != null && intent.hasExtra("key_verifyResult")) {
                    intent.extras?.getString("key_verifyResult") as String
                } else {
                    ""
                }
                var verifyResultData = JsonHelper.fromJson(verifyData, InnerVerifyResultData::class.java)
                if (verifyResultData == null) {
                    verifyResultData = InnerVerifyResultData("VERIFY_RESULT_CODE_FAILED")
                }
                return verifyResultData
            }

        }){
            VerifyResultSender.sendResult(
                messenger,
                it,
                mSessionViewModel?.paramConfig?.businessId,
                mSessionViewModel?.paramConfig?.requestCode,
                mSessionViewModel?.paramConfig?.operateType
            )

            fragment.activity?.finish()
        } as ActivityResultLauncher<WebViewData>
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The messenger is dropped when the owner is destroyed. A result delivered after this is
        // passed to VerifyResultSender with a null messenger.
        messenger = null
    }

    fun startWebView(url: String?, isOpenSDK: Boolean = false, currentBrand: String?=null) {
        // When the fragment is not added, nothing is launched and the host activity is simply
        // finished.
        if (fragment.isAdded) {
            mLauncher.launch(WebViewData(url, isOpenSDK, currentBrand))
            if(fragment.activity != null)
                // Passing zero for both animations turns off the transition for this launch.
                fragment.activity?.overridePendingTransition(0, 0)
        } else {
            fragment.activity?.finish()
        }
    }

    /**
     * Carries the launch inputs that createIntent copies into intent extras.
     */
    data class WebViewData(val url: String?, val isOpenSDK: Boolean, val currentBrand: String?)

}
