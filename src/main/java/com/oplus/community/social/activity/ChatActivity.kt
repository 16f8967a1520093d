/*
 * Hosts a single ChatFragment in the container view of the activity_chat layout, giving the base
 * activity its layout, container id and fragment class, with no argument bundle.
 */
package com.oplus.community.social.activity

import android.os.Bundle
import com.oplus.community.common.ui.architecture.BaseFragmentActivity
import com.oplus.community.social.R
import com.oplus.community.social.fragment.ChatFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChatActivity : Hilt_ChatActivity() {

    override fun getLayoutId(): Int = R.layout.activity_chat

    override fun getContainerId(): Int = R.id.container

    override fun getFragmentClass(): Class<ChatFragment> = ChatFragment::class.java

    override fun getBundle(): Bundle? = null
}
