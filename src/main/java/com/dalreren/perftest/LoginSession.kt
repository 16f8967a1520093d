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

    /** Starts a sign-in afresh: the source of an earlier one is forgotten. */
    @JvmStatic
    fun initLogin() {
        loginSource = ""
    }

    /** A web page signed the user in: keeps the token and publishes the new state. */
    @JvmStatic
    fun saveLoginInfo(token: String, info: String) {
        val user = OpStoreHelper.userService?.user ?: return
        user.token = token
        user.loggedIn = token.isNotEmpty()
        OpStoreHelper.publishLoginStatus(user)
    }

    /** Publishes the host's current sign-in state again. */
    @JvmStatic
    fun refreshUserInfo() {
        OpStoreHelper.userService?.user?.let { OpStoreHelper.publishLoginStatus(it) }
    }

    /** The token was refused: asks the host to sign in again. */
    @JvmStatic
    fun retryToken() = OpStoreHelper.logIn()

    /** Each sign-in state the host publishes from now on. */
    @JvmStatic
    fun loginStatusChanges(): Observable<Boolean> = OpStoreHelper.getLoginStatus()

    @JvmStatic
    fun loginStateChanges(): Observable<Boolean> = loginStatusChanges()
}
