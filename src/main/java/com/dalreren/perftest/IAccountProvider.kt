package com.dalreren.perftest

import android.os.Bundle

/**
 * The account service as the app environment hands it out (getCommunityService("AccountService")):
 * the checks the program asks of it, a token refresh, and process, which takes a logout message.
 */
interface IAccountProvider : CommunityService {
    fun process(bundle: Bundle)

    fun isUserOfUS(): Boolean

    fun isWebLogin(): Boolean

    fun isHasAccountApp(): Boolean

    fun refreshToken(isAppCall: Boolean = false)
}
