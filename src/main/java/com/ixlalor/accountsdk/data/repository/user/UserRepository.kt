/*
 * Singleton that fetches account details through a lazily built remote source and turns an
 * invalid-token reply into a logout. Both fetch methods wrap the caller's callback: failure code
 * SERVICE_AUTH_TOKEN_INVALID becomes 3040 and triggers onExpiredToken, which clears stored tokens
 * and then either asks an external authentication service to sign out or logs out locally and
 * opens login. Other results pass straight through, and logout reuses the expiry path.
 */
package com.ixlalor.accountsdk.data.repository.user

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ixlalor.accountsdk.auth.OPStatusCodeUtil
import com.ixlalor.accountsdk.config.OPAccountConfigProxy
import com.ixlalor.accountsdk.data.AccountResult
import com.ixlalor.accountsdk.data.bean.AccountBean
import com.ixlalor.accountsdk.data.bean.AlitaOauthBean
import com.ixlalor.accountsdk.data.api.UserApi
import com.ixlalor.accountsdk.data.repository.app.AppRepository
import com.ixlalor.accountsdk.https.HttpManager
import com.ixlalor.accountsdk.receiver.AccountSDKReceiver
import com.ixlalor.accountsdk.ui.login.LoginCategory
import com.ixlalor.accountsdk.ui.login.LoginCommonActivity
import com.ixlalor.accountsdk.utils.Logger

class UserRepository private constructor() : IUserRepository {

    /**
     * Holding the instance in a nested object creates it on first access, and the private
     * constructor blocks other instances.
     */
    object Holder {
        val INSTANCE = UserRepository()
    }

    companion object {
        @JvmStatic
        fun getInstance() = Holder.INSTANCE
    }

    /**
     * Built on first use, so UserApi is not created until a request needs it.
     */
    private val userRemoteDataSource by lazy {
        val userApi = HttpManager.getInstance().create(UserApi::class.java)
        UserRemoteDataSource(userApi)
    }

    internal fun onExpiredToken(context: Context?, isOnePlusOS: Boolean) {
        try {

            // Tokens are cleared before the context check, so a null context still drops them,
            // just without a service call or any UI.
            AppRepository.getInstance().clearToken()

            if (context == null) {
                return
            }

            // On this path sign-out is delegated by explicit component to the external
            // authentication service; otherwise the SDK logs out itself and then shows login.
            if (isOnePlusOS) {
                //账号登出
                val intent = Intent()
                intent.action = "com.ixlalor.account.authentication.failure"
                intent.setClassName("com.ixlalor.account", "com.ixlalor.account.authenticator.AuthenticationService")
                context.startService(intent)
            } else {
                //接收广播，执行登出操作
                AccountSDKReceiver.instance.handleLogoutAction()
                //跳到登录界面
                LoginCommonActivity.startActivity(context, LoginCategory.LOGIN, OPAccountConfigProxy.accountLoginUrl(), null)
            }
        } catch (e: Exception) {
            // Exceptions from starting the service or activity are logged and swallowed, never
            // reaching callers.
            Logger.e("UserRepository::onExpiredToken::${e.message}")
        }
    }

    override fun getAccountBean(
            context: Context?,
            isOnePlusOS: Boolean,
            token: String,
            result: AccountResult<AccountBean>
    ) {
        userRemoteDataSource.getAccountBean(token, object : AccountResult<AccountBean> {
            override fun onFailure(code: String?, message: String?) {
                // Only this exact code counts as expiry; a null code does not match.
                if (TextUtils.equals("SERVICE_AUTH_TOKEN_INVALID", code)) {
                    // The caller gets code 3040 before tokens are cleared and logout starts.
                    result.onFailure("3040", OPStatusCodeUtil.matchResultMsg("3040"))
                    onExpiredToken(context, isOnePlusOS)
                    Logger.d("UserRepository  onFailure Token", "code=${code}message：$message")
                } else {
                    result.onFailure(code, message)
                    Logger.d("UserRepository onFailure", "code=${code}message：$message")
                }
            }

            override fun onSuccess(data: AccountBean?) {
                // Stamps the request token onto the returned bean; a null bean passes on
                // unchanged.
                data?.token = token
                result.onSuccess(data)
                Logger.d("UserRepository onSuccess", "data=$data")
            }

        })
    }

    /**
     * Same failure handling as getAccountBean, but success data is not given the token.
     */
    override fun getAccountBeanAtLowVersion(context: Context?, isOnePlusOS: Boolean, token: String, result: AccountResult<AccountBean>) {
        userRemoteDataSource.getAccountBeanAtLowVersion(token, object : AccountResult<AccountBean> {
            override fun onFailure(code: String?, message: String?) {
                if (TextUtils.equals("SERVICE_AUTH_TOKEN_INVALID", code)) {
                    result.onFailure("3040", OPStatusCodeUtil.matchResultMsg("3040"))
                    onExpiredToken(context, isOnePlusOS)
                } else {
                    result.onFailure(code, message)
                }
            }

            override fun onSuccess(data: AccountBean?) {
                result.onSuccess(data)
            }

        })
    }

    override fun logout(context: Context?, isOnePlusOS: Boolean) {
        onExpiredToken(context, isOnePlusOS)
    }

    /**
     * Synchronous: returns the remote result, possibly null, on the calling thread.
     */
    override fun requestOauth(): AlitaOauthBean? {
        return userRemoteDataSource.requestOauth()
    }

}
