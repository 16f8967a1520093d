package net.ixlalor.forums.common

/**
 * Told when the signed-in user's details are stored after sign-in.
 */
fun interface SyncCookieCallback {
    fun onCookiesSynced()
}
