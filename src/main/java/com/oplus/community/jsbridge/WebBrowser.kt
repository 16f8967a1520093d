/*
 * Hosts a single fragment inside the layout's container view, with the base context localized
 * before it is attached. The fragment class depends on the launch intent: a true
 * "key_is_agreement" extra selects AgreementFragment, and otherwise WebBrowserOpFragment is used.
 */
package com.oplus.community.jsbridge

import android.content.Context
import android.os.Bundle
import com.oplus.community.common.ui.architecture.BaseFragment
import com.oplus.community.common.utils.localizedContext
import com.ixlalor.community.jsbridge.base.NoProguard
import com.oplus.community.jsbridge.fragment.AgreementFragment
import com.oplus.community.jsbridge.fragment.WebBrowserOpFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebBrowser : Hilt_WebBrowser(), NoProguard {
    override fun getLayoutId() = R.layout.activity_browser

    override fun getContainerId() = R.id.container

    override fun getFragmentClass(): Class<out BaseFragment<*>> =
        when {
            // A missing extra reads as false, so a plain launch falls through to the web browser
            // fragment.
            intent.getBooleanExtra("key_is_agreement", false) -> AgreementFragment::class.java
            else -> WebBrowserOpFragment::class.java
        }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(localizedContext(base))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getBundle(): Bundle? = null
}
