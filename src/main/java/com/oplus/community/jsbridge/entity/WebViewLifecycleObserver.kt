/*
 * Tells the page's JavaScript to refresh when the host returns after being stopped. onStop sets a
 * flag, and the next onResume clears it and calls the bridge's "onResume" JS method once. The
 * callback is looked up through the supplier at resume time. If the supplier or the callback is
 * null, the call is skipped but the flag is still cleared.
 */
package com.oplus.community.jsbridge.entity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.oplus.community.jsbridge.bridge.ComBridgeCallback

class WebViewLifecycleObserver(
    private var getComBridgeCallback: (() -> ComBridgeCallback?)? = null
) : DefaultLifecycleObserver {

    companion object {
        private const val TAG = "WebViewLifecycleObserver"

        private const val TYPE_RESUME_METHOD_JS = "onResume"
    }

    private var isNotifyJSRefresh = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The first resume after creation does nothing, because the flag is only set by onStop.
        if (isNotifyJSRefresh) {
            isNotifyJSRefresh = false
            getComBridgeCallback?.invoke()?.callMethodForJs(TYPE_RESUME_METHOD_JS)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        isNotifyJSRefresh = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

}
