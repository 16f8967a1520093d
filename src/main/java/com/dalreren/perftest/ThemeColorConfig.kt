package com.dalreren.perftest

/**
 * Whether the account pages are told the app's theme colours (the user agent's primary colours).
 * Written from its one caller (UserAgentBuilder); no host in the tree turns it on, so it is off.
 */
object ThemeColorConfig {
    @JvmStatic
    fun isEnabled(): Boolean = false
}
