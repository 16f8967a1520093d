package com.dalreren.perftest

import com.oplus.community.datastore.DataStore

/**
 * Drops the community session on this device once the account has signed out: the stored
 * sign-in flag and community id ("already_logged", "key_e_id") and the signed-in user held in
 * memory.
 */
object SessionCleaner {

    /** Removes the stored session; the next start finds nobody signed in. */
    fun clearLocalData() {
        DataStore.removeBoolean("already_logged")
        DataStore.removeString("key_e_id")
    }

    /** Forgets the signed-in user of this process. */
    fun reset() {
        AppEnvironment.getInstance().logout()
    }
}
