package com.dalreren.perftest

import android.content.Context
import androidx.fragment.app.FragmentActivity

/**
 * The sign-in over the account web pages (WebAccountHelper), as the account service uses it when
 * the device has no account app: sign in, refresh the token, open the account's page, and the
 * listener that hears the results.
 */
interface WebAccountProvider {
    var accountCallback: AccountCallback?

    suspend fun getAccountToken()

    fun isLogin(): Boolean

    fun isUserOfUS(): Boolean

    fun isWebLogin(): Boolean

    fun onLogout()

    fun openAccountApp(context: Context)

    fun refreshToken(isAppCall: Boolean, callback: ZeroArgFunction<Unit>?)

    fun requestAccount(activity: FragmentActivity?)
}
