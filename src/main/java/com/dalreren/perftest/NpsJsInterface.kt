/*
 * Lets page JavaScript report completion: both callUserAnswered overloads send rx_event_nps_finish
 * over RxBus with this instance's type, whatever name is passed.
 */
package com.dalreren.perftest

import android.webkit.JavascriptInterface
import com.heytap.store.base.core.rxbus.RxBus

class NpsJsInterface(private val type: String) {

    // js注入
    @JavascriptInterface
    fun callUserAnswered(name: String) {
        RxBus.Companion.get().sendEvent("rx_event_nps_finish", type)
    }

    // js注入
    @JavascriptInterface
    fun callUserAnswered() {
        RxBus.Companion.get().sendEvent("rx_event_nps_finish", type)
    }
}
