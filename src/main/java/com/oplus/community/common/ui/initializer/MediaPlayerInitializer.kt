/*
 * App Startup initializer that sets up the shared MediaPlayerManager only when the user agreement
 * has been accepted.
 */
package com.oplus.community.common.ui.initializer

import android.content.Context
import androidx.startup.Initializer
import com.oplus.community.common.ui.custommedia.MediaPlayerManager
import fl.AgreementPreferences

class MediaPlayerInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initMediaPlayer(context)
    }

    fun initMediaPlayer(context: Context) {
        // If the key is absent, this reads false, so the player stays uninitialized.
        if (AgreementPreferences.get("key_agreed_user_agreement_v2", false)) {
            MediaPlayerManager.getInstance().init(context)
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // With an empty list, no other initializer must run first.
        return ArrayList()
    }
}
