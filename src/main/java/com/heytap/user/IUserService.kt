/*
 * Defines the account service offered through the IProvider interface. Properties expose the
 * current user, the token, the user id, level and name, and the login state. Methods cover account
 * SDK setup, token refresh and retry, starting a login natively, from H5 or as a Boolean
 * Observable, logout, and fetching or updating account and member info.
 */
package com.heytap.user

import android.content.Context
import com.heytap.store.platform.htrouter.facade.template.IProvider
import com.heytap.user.bean.AccountMemberResponse
import io.reactivex.Observable
import com.heytap.usercenter.accountsdk.AccountSDKConfig
import com.oplus.community.common.entity.UserInfo

interface IUserService : IProvider {

    val userInfo: UserInfo
    val token: String
    val userId: String
    val userLevel: Int
    val userName: String
    val isLogin: Boolean
    fun initAccountSDK(config: AccountSDKConfig)
    fun refreshToken()

    fun retryToken()

    fun handleTriggerLogin(sourceFrom: String): Boolean

    fun startLogin(sourceFrom: String)

    fun toLoginObservable(): Observable<Boolean>

    fun loginSuccessByH5(token: String, info: String)

    fun logout()

    fun requestAccountDomain()

    fun requestAccountInfo()


    fun loginAccount(sourceFrom: String)

    fun showAccountInfo(context: Context)

    fun refreshUserInfo()

    fun updateUserInfo(data: AccountMemberResponse?)
}
