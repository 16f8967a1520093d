/*
 * Hosts a SiteListFragment in a single-fragment activity. The base class is told which layout,
 * container view and fragment class to use, and the fragment gets no arguments. The toolbar is
 * installed after the base view setup has run.
 */
package com.oplus.community.profile.ui

import android.os.Bundle
import com.dalreren.perftest.ActivityHelper as ActivityUtils
import com.oplus.community.common.ui.architecture.BaseFragmentActivity
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.fragment.SiteListFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SiteListActivity : Hilt_SiteListActivity<SiteListFragment>() {

    override fun getLayoutId(): Int = R.layout.activity_site_list

    override fun getContainerId(): Int = R.id.container

    override fun getFragmentClass(): Class<SiteListFragment> = SiteListFragment::class.java

    override fun getBundle(): Bundle? = null

    override fun afterInitView(savedInstanceState: Bundle?) {
        super.afterInitView(savedInstanceState)
        // Runs after super so the toolbar is looked up in the view that the base setup has already
        // built.
        ActivityUtils.setSupportToolbar(this, R.id.toolbar)
    }
}
