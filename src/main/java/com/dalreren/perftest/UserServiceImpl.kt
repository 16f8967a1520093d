/*
 * Implements the user service registered under a router path. Login state, user details and login
 * or logout calls are forwarded to the user service held by OpStoreHelper, with fixed fallbacks
 * when that service or its user is absent.
 */
package com.dalreren.perftest

import android.content.Context
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.heytap.user.IUserService
import com.heytap.user.bean.AccountMemberResponse
import com.ixlalor.mall.sdk.facade.OpStoreHelper

@Route(path = "/user/userService")
class UserServiceImpl : IUserService {
    override fun requestAccountInfo() {

    }

    override fun init(context: Context?) {
    }

    /**
     * Returns false when either the helper's user service or its user is null.
     */
    override fun isLogin(): Boolean {
        return OpStoreHelper.userService?.user?.isLoggedIn ?: false
    }

    /**
     * Starts the helper's login only while not logged in, so repeated calls do nothing once a user
     * is logged in.
     */
    override fun startLogin(sourceFrom: String) {
        if (!isLogin()) {
            OpStoreHelper.userService?.logIn()
        }
    }

    override fun loginAccount(sourceFrom: String) {

    }

    override fun logout() {
        OpStoreHelper.userService?.logOut()
    }

    override fun retryToken() {

    }

    /**
     * Falls back to an empty string when the service or user is missing, as the token and id
     * getters do.
     */
    override fun getUserName(): String {
        return OpStoreHelper.userService?.user?.userName ?: ""
    }

    /**
     * Returns a fresh default UserInfo when no user is available, so callers never receive null.
     */
    override fun getUserInfo(): UserInfo =
        OpStoreHelper.userService?.user ?: UserInfo()

    override fun updateUserInfo(data: AccountMemberResponse) {
    }

    override fun getToken(): String {
        return OpStoreHelper.userService?.user?.token ?: ""
    }

    override fun getUserId(): String {
        return OpStoreHelper.userService?.user?.userId ?: ""
    }

    override fun toLoginObservable(): Observable<Boolean> {
        return OpStoreHelper.loginStatus

    }

    override fun handleTriggerLogin(sourceFrom: String): Boolean {
        return false
    }

    override fun loginSuccessByH5(token: String, info: String) {
    }

    /**
     * Returns -1 when the service or user is missing.
     */
    override fun getUserLevel(): Int {
        return OpStoreHelper.userService?.user?.level ?: -1
    }

    override fun refreshUserInfo() {
    }

    override fun initAccountSDK(config: PerfTestHolder) {
    }

    override fun refreshToken() {
    }

    override fun showAccountInfo(context: Context) {
    }

    override fun requestAccountDomain() {
    }


}
