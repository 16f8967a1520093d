package com.platform.account.webview.fragment

import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import com.heytap.webpro.core.WebProFragment
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo
import com.platform.account.webview.api.WebViewManager

/**
 * The account page in the web container. When the page goes away it tells whoever opened it,
 * through the "key_result_receiver" it was given, that it closed, with the key of the sign-in
 * that waited on it ("TRACEID_CALLBACK_KEY"), so a sign-in the page did not finish is failed.
 */
open class AccountWebViewFragment : WebProFragment() {
    private var resultSent = false

    val isPanel: Boolean
        get() = arguments?.getBoolean(KEY_IS_PANEL, false) ?: false

    val isVerifyOrTeenage: Boolean
        get() = arguments?.getBoolean(KEY_IS_VERIFY_OR_TEENAGE, false) ?: false

    val traceId: String?
        get() = arguments?.getString(KEY_TRACE_ID)

    /** The JS API interceptors the SDK added (WebViewManager) answer a call first; else its executor runs. */
    override fun callJsApi(method: String, arguments: ResponseWriter, callback: RouteInfo) {
        if (WebViewManager.getInstance().jsApiInterceptors.any { it.intercept(method, this, arguments, callback) }) return
        super.callJsApi(method, arguments, callback)
    }

    override fun onDestroy() {
        if (activity?.isChangingConfigurations != true) {
            sendClosed()
        }
        super.onDestroy()
    }

    private fun sendClosed() {
        if (resultSent) return
        resultSent = true
        val receiver = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(KEY_RESULT_RECEIVER, ResultReceiver::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<ResultReceiver>(KEY_RESULT_RECEIVER)
        }) ?: return
        val keys = arrayListOf<String>()
        (arguments?.getString(KEY_CALLBACK_TRACE_ID) ?: activity?.intent?.getStringExtra(KEY_CALLBACK_TRACE_ID))
            ?.let { keys.add(it) }
        AppLogger2.i(TAG, "page closed, pending keys: ${keys.size}")
        receiver.send(RESULT_CLOSED, Bundle().apply {
            putString("message", "page closed")
            putStringArrayList("callbackKeys", keys)
        })
    }

    companion object {
        private const val TAG = "AccountWebViewFragment"
        const val KEY_IS_PANEL = "is_panel"
        const val KEY_IS_VERIFY_OR_TEENAGE = "key_is_verify_or_teenage"
        const val KEY_TRACE_ID = "key_trace_id"
        const val KEY_RESULT_RECEIVER = "key_result_receiver"
        const val KEY_CALLBACK_TRACE_ID = "TRACEID_CALLBACK_KEY"
        const val RESULT_CLOSED = 1

        @JvmStatic
        fun newInstance(
            url: String?, isPanel: Boolean, isVerifyOrTeenage: Boolean, traceId: String?, receiver: ResultReceiver?
        ): AccountWebViewFragment = AccountWebViewFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_URL, url)
                putBoolean(KEY_IS_PANEL, isPanel)
                putBoolean(KEY_IS_VERIFY_OR_TEENAGE, isVerifyOrTeenage)
                putString(KEY_TRACE_ID, traceId)
                putParcelable(KEY_RESULT_RECEIVER, receiver)
            }
        }
    }
}
