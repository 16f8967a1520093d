package com.dalreren.perftest

import com.ixlalor.mall.sdk.facade.OpStoreHelper
import io.reactivex.Observable

/**
 * The signed-in state of the store, from the host's account (OpStoreHelper's user service).
 */
object LoginSession {

    /** Where the last sign-in was asked from, for analytics. */
    @Volatile
    var loginSource: String = ""
        private set

    @JvmStatic
    fun isLoggedIn(): Boolean = OpStoreHelper.isLoggedIn()

    @JvmStatic
    fun isLogin(): Boolean = isLoggedIn()

    @JvmStatic
    fun token(): String = OpStoreHelper.userService?.user?.token ?: ""

    @JvmStatic
    fun getToken(): String = token()

    @JvmStatic
    fun getUserId(): String = OpStoreHelper.userService?.user?.id ?: ""

    @JvmStatic
    fun getUserName(): String = OpStoreHelper.userService?.user?.nickname ?: ""

    @JvmStatic
    fun setLoginSource(source: String) {
        loginSource = source
    }

    /** Asks the host to sign in, remembering where from. */
    @JvmStatic
    fun launchLogin(source: String) {
        setLoginSource(source)
        OpStoreHelper.logIn()
    }

    @JvmStatic
    fun requestLogin(source: String) = launchLogin(source)

    @JvmStatic
    fun login(source: String) = launchLogin(source)

    @JvmStatic
    fun logIn() = OpStoreHelper.logIn()

    /** Each sign-in state the host publishes from now on. */
    @JvmStatic
    fun loginStatusChanges(): Observable<Boolean> = OpStoreHelper.getLoginStatus()

    @JvmStatic
    fun loginStateChanges(): Observable<Boolean> = loginStatusChanges()
}
