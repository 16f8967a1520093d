/*
 * Activity whose overrides give BaseActivity a layout, a fragment class and a container id, which
 * together set up a WebBrowserFragment inside R.id.container; getBundle returns null, so no extra
 * Bundle is supplied.
 */
package com.ixlalor.community.jsbridge

import android.os.Bundle

import com.ixlalor.community.common.architecture.BaseActivity
import com.ixlalor.community.common.architecture.BaseBindingFragment
import com.ixlalor.community.jsbridge.base.NoProguard
import com.ixlalor.community.jsbridge.databinding.ComActivityBrowserBinding
import com.ixlalor.community.jsbridge.fragment.WebBrowserFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebBrowser : BaseActivity<ComActivityBrowserBinding>(), NoProguard {

    override fun getBundle(): Bundle? = null

    override fun getLayoutId(): Int = R.layout.activity_browser

    override fun getFragmentClass(): Class<out BaseBindingFragment<*>> = WebBrowserFragment::class.java

    override fun getContainerId(): Int = R.id.container
}
