package com.dalreren.perftest

/**
 * What the account service reports to its listener: sign-in requests, token refreshes and logout.
 */
interface AccountCallback {
    fun onLogout()

    fun onShowForceLogoutForUS()

    fun onRequestStart()

    fun onRequestFinish(token: String)

    fun onRequestFailure()

    fun onRefreshTokenFailure()

    fun onRefreshTokenSuccess()
}
