package com.oplus.community.circle

import com.oplus.community.common.ui.architecture.BaseFragment
import com.oplus.community.common.ui.architecture.BaseFragmentActivity
import com.therouter.TheRouter

/**
 * A screen hosting one fragment that may be opened on its own ("key_standalone", from a link or a
 * notification): when such a screen closes as the last one of its task, the main screen opens,
 * so that leaving it does not leave the app.
 */
abstract class BaseStandaloneActivity<T : BaseFragment<*>> : BaseFragmentActivity<T>() {
    private var standalone = false

    fun setStandalone(standalone: Boolean) {
        this.standalone = standalone
    }

    override fun finish() {
        if (standalone && isTaskRoot) {
            TheRouter.build("main/activity").navigation(this)
        }
        super.finish()
    }
}
