/*
 * Exposes two methods to page JavaScript, both delegating to RegionHolder; the fragment reference
 * is handed to the base bridge.
 */
package com.dalreren.perftest

import android.webkit.JavascriptInterface

import com.ixlalor.mall.webview.fragment.WebFragment
import com.ixlalor.mall.webview.jsbridge.OnePlusClientBaseJS

import java.lang.ref.WeakReference

class WebFragmentJsBridge(private val weakReference: WeakReference<WebFragment>): OnePlusClientBaseJS(weakReference) {

    @JavascriptInterface
    fun deviceFingerprint() {
        RegionHolder.deviceFingerprint()
    }

    /**
     * 此方法由JS调用
     *
     * @return 从 RegionHolder 获取的 PIN 码。
     */
    @JavascriptInterface
    fun getPINCode(): String {
        return RegionHolder.getPinCode()
    }
}
