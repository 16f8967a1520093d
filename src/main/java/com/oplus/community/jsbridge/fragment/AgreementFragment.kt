/*
 * Reuses the web browser fragment, changing only the JavaScript bridge name to CommunityNativeApi.
 */
package com.oplus.community.jsbridge.fragment

import dagger.hilt.android.AndroidEntryPoint

/**
 * 协议页面
 */
@AndroidEntryPoint
class AgreementFragment : WebBrowserOpFragment() {

    override fun getJsBridgeName(): String {
        return "CommunityNativeApi"
    }
}
