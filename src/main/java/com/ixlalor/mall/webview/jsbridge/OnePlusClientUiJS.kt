/*
 * Gives the page toast feedback, always posted to the UI thread. The two-argument showToast
 * replaces the toast with NativeActions' add-to-cart feedback when icon equals ADD_CART_SUCCESS.
 */
package com.ixlalor.mall.webview.jsbridge

import android.webkit.JavascriptInterface

import com.heytap.store.platform.tools.ThreadUtils
import com.heytap.store.platform.tools.ToastUtils
import com.dalreren.perftest.NativeActions

class OnePlusClientUiJS {
    companion object {
        const val ADD_CART_SUCCESS = "success"
    }

    @JavascriptInterface
    fun showToast(toast: String) {
        ThreadUtils.runOnUiThread {
            ToastUtils.show(toast)
        }
    }

    @JavascriptInterface
    fun showDialog(title: String, message: String) {
    }

    @JavascriptInterface
    fun showToast(toast: String, icon: String) {
        ThreadUtils.runOnUiThread {
            // With icon "success" the toast text is ignored.
            if (icon == ADD_CART_SUCCESS) {
                NativeActions.showAddCartSuccess()
            } else {
                ToastUtils.show(toast)
            }
        }
    }
}
