package com.dalreren.perftest

import android.content.Context
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.ixlalor.message.IMessageService

/**
 * The store home's notification entry: opens the host's message centre, when the host has one.
 */
object NotificationNavigator {

    @Volatile
    private var pendingOpen = false

    @JvmStatic
    fun open(context: Context) {
        val service = HTAliasRouter.getInstance().getService(IMessageService::class.java)
        if (service == null) {
            pendingOpen = true
            return
        }
        pendingOpen = false
        service.startMessageCategoryActivity(context, null, null)
    }

    /** Forgets an open asked for while no message centre was there (after signing in). */
    @JvmStatic
    fun clearPending() {
        pendingOpen = false
    }
}
