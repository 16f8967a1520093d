/*
 * Shows either the ordinary message list or the system message list in one container, chosen by an
 * int extra in the launch intent. After the base view setup, it sets up the toolbar so that a
 * debounced tap posts a click-to-top event on LiveDataBus for whichever fragment observes it.
 */
package com.oplus.community.social.activity

import android.os.Bundle
import android.view.View
import com.dalreren.perftest.setupToolbar
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.ui.architecture.BaseFragment
import com.oplus.community.common.ui.architecture.BaseFragmentActivity
import com.dalreren.perftest.setDebouncedClickListener
import com.oplus.community.social.R
import com.oplus.community.social.fragment.MessageFragment
import com.oplus.community.social.fragment.SystemMessageFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessageActivity : Hilt_MessageActivity() {

    override fun getLayoutId(): Int = R.layout.activity_community_message

    override fun getContainerId(): Int = R.id.container

    override fun afterInitView(savedInstanceState: Bundle?) {
        super.afterInitView(savedInstanceState)
        setupToolbar(R.id.toolbar)
        // findViewById returns null if the layout has no view with this id, and the safe call then
        // skips the listener.
        findViewById<View>(R.id.toolbar)?.setDebouncedClickListener {
            postClickToTop()
        }

    }

    override fun getFragmentClass(): Class<out BaseFragment<*>> {
        // A missing extra defaults to 0, so only an explicit -1 selects SystemMessageFragment; any
        // other value, including an absent one, selects MessageFragment.
        return if (intent.getIntExtra("key_message_content_type", 0) != -1) {
            MessageFragment::class.java
        } else {
            SystemMessageFragment::class.java
        }
    }

    private fun postClickToTop() {
        LiveDataBus.getLiveEvent<Unit>("event_social_click_to_top").post(Unit)
    }

    override fun getBundle(): Bundle? = null
}
