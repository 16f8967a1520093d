/*
 * Implements the Oauth operations on top of the tokens held in AppRepository. A user counts as
 * logged in when the account token is non-empty, and as HEP-authorized when the HEP token is
 * non-empty. The login and settings screens open LoginCommonActivity with URLs from
 * OPAccountConfigProxy. HEP authorization is handed to HepCheckAuth. Account data and logout go
 * through UserRepository. Permission requests report success without doing any work.
 */
package com.ixlalor.accountsdk.auth.factory

import android.app.Activity
import android.content.Context
import com.ixlalor.accountsdk.auth.OPStatusCodeUtil
import com.ixlalor.accountsdk.auth.hepauth.HepCheckAuth
import com.ixlalor.accountsdk.config.OPAccountConfigProxy
import com.ixlalor.accountsdk.data.AccountResult
import com.ixlalor.accountsdk.data.bean.AccountBean
import com.ixlalor.accountsdk.data.repository.app.AppRepository
import com.ixlalor.accountsdk.data.repository.user.UserRepository
import com.ixlalor.accountsdk.ui.login.LoginCategory
import com.ixlalor.accountsdk.ui.login.LoginCommonActivity

internal class OthersOauth : Oauth {

    override fun getToken(context: Context): String? {
        return AppRepository.getInstance().accountToken
    }

    override fun getHepToken(context: Context): String? {
        return AppRepository.getInstance().hepToken
    }

    override fun startLoginActivity(context: Context) {
        // Does nothing when a non-empty account token is already stored, so a logged-in user is
        // not sent to the login page again.
        if (!isLogin(context)) {
            LoginCommonActivity.startActivity(
                context,
                LoginCategory.LOGIN,
                OPAccountConfigProxy.accountLoginUrl(),
                ""
            )
        }
    }

    override fun startHepAuthorityActivity(context: Context) {
        // getToken may return null; HepCheckAuth returns early on a null or empty token, and also
        // when a HEP token is already stored.
        HepCheckAuth.startAuthHep(getToken(context), context)
    }

    override fun getAccessAccountPremission(
        activity: Activity,
        requestCode: Int,
        bindArray: Array<String>
    ): Boolean {
        // No permission is requested here; the caller is always told access is granted, whatever
        // the request code or bind array.
        return true
    }

    override fun startUserDetailActivity(context: Context) {
        // Unlike the login screen, the settings screen opens whatever the login state is.
        LoginCommonActivity.startActivity(
            context,
            LoginCategory.SETTING,
            OPAccountConfigProxy.accountSettingUrl(),
            null
        )
    }

    override fun isLogin(context: Context): Boolean {
        val token = AppRepository.getInstance().accountToken

        return !token.isNullOrEmpty()
    }

    override fun logout(context: Context) {
        UserRepository.getInstance().logout(context, false)
    }

    override fun getAccountBean(context: Context, callback: AccountResult<AccountBean>) {
        // Without a token, this fails at once with code 1001 and its mapped message, and the
        // repository is never called.
        if (!isLogin(context)) {
            callback.onFailure(
                "1001",
                OPStatusCodeUtil.matchResultMsg("1001")
            )
            return
        }

        UserRepository.getInstance().getAccountBean(
            context,
            false,
            AppRepository.getInstance().accountToken,
            callback
        )
    }

    override fun hasHepAuthorized(context: Context): Boolean {
        return !getHepToken(context).isNullOrEmpty()
    }
}
