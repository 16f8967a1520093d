package com.dalreren.perftest

import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.datastore.DataStore

/**
 * What the program keeps of a signed-in session, cleared on sign-out by the app-wide presenter.
 */
object LoginCache2 {

    /**
     * The stored session: the signed-in flag goes off and the user is signed out of the running
     * program (the application drops the user rows).
     */
    suspend fun clearSuspend() {
        DataStore.setValueWithCallback("already_logged", false)
        AppEnvironment.getInstance().logout()
    }

    /** The request tokens, their header and the web pages' cookies. */
    fun clear() {
        OPRequestUtils.clear()
    }
}
