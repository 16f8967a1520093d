package com.oplus.community.jsbridge.fragment

import kotlinx.coroutines.CoroutineScope

// Coroutine body that saves the file carried by a data URL
fun WebBrowserOpFragment.saveFileByDataUrlBlock(url: String?): suspend CoroutineScope.() -> Unit = {
    saveFileByDataUrl(url!!)
}
