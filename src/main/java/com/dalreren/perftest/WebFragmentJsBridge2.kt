/*
 * JavaScript bridge for a WebFragment, held through a weak reference and passed unchanged to its
 * base bridge.
 */
package com.dalreren.perftest

import com.ixlalor.mall.webview.fragment.WebFragment
import com.ixlalor.mall.webview.jsbridge.OnePlusClientBaseJS
import java.lang.ref.WeakReference

class WebFragmentJsBridge(
    private val weakReference: WeakReference<WebFragment>
) : OnePlusClientBaseJS(weakReference) {
}
