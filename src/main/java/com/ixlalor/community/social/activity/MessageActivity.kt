/*
 * Message screen that sets up its toolbar after the view is built and picks which fragment to show
 * from an int extra, passing it no arguments.
 */
package com.ixlalor.community.social.activity

import android.os.Bundle
import com.ixlalor.community.common.architecture.BaseBindingFragment
import com.ixlalor.community.social.R
import fragments.MessageCenterFragment
import fragments.MessageListFragment
import utils.StringUtils

class MessageActivity : SocialBaseActivity() {

    override fun afterInitView(savedInstanceState: Bundle?) {
        super.afterInitView(savedInstanceState)
        StringUtils.setupToolbar(this, R.id.toolbar)
    }

    override fun getLayoutId(): Int = R.layout.activity_community_message

    override fun getContainerId(): Int = R.id.container

    override fun getFragmentClass(): Class<out BaseBindingFragment<*>> {
        val type = intent.getIntExtra("key_message_content_type", 0)
        // A missing extra defaults to 0, so the list fragment is shown; only -1 selects the
        // center.
        return if (type != -1) {
            MessageListFragment::class.java
        } else {
            MessageCenterFragment::class.java
        }
    }

    override fun getBundle(): Bundle? = null
}
