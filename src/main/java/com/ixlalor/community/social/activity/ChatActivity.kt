/*
 * Hosts ChatFragment with no arguments in the container of the chat layout, filling in the hooks
 * that BaseFragmentActivity asks for.
 */
package com.ixlalor.community.social.activity

import android.os.Bundle
import com.ixlalor.community.social.R
import com.oplus.community.social.fragment.ChatFragment

class ChatActivity : BaseFragmentActivity() {


    override fun getLayoutId(): Int = R.layout.activity_chat

    override fun getContainerId(): Int = R.id.container

    override fun getFragmentClass(): Class<ChatFragment> {
        return ChatFragment::class.java
    }

    override fun getBundle(): Bundle? = null
}
