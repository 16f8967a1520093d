/*
 * Helpers for the account flow. One decrypts credentials inside a Result, one decides whether a
 * received access token is stored or a force-logout prompt is shown, and one saves a fetched user
 * profile in the background while passing its Result through unchanged.
 */
package com.oplus.community.account.util

import android.content.Context
import com.dalreren.perftest.AccountCallback
import com.dalreren.perftest.AccountDeletionCrypto
import com.dalreren.perftest.AccountSdkCredentials as AccountInfo
import com.dalreren.perftest.AppEnvironment
import com.oplus.community.common.net.util.OPRequestUtils as CommunityRequestInfo
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.UiState2 as Result
import com.dalreren.perftest.SiteSelectionHelper
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.database.dao.UserDao
import com.oplus.community.datastore.DataStore
import com.platform.usercenter.account.ams.AcAccountManager
import com.therouter.TheRouter
import javax.crypto.SecretKey
import kotlinx.coroutines.launch

/**
 * All three fields are decrypted with the same key and IV. The Success survives only if every
 * decrypted value is non-null and non-empty, so one empty field turns the whole set into an Error.
 * Every non-Success state is returned as it is.
 */
fun Result<AccountInfo>.decryptAccountInfo(encryptUtil: AccountDeletionCrypto, secretKey: SecretKey, iv: ByteArray): Result<AccountInfo> {
    return when (this) {
        is Result.Success -> {
            val accessToken = encryptUtil.decrypt(this.data.accessToken, iv, secretKey)
            val refreshToken = encryptUtil.decrypt(this.data.refreshToken, iv, secretKey)
            val userId = encryptUtil.decrypt(this.data.userId, iv, secretKey)
            if (!accessToken.isNullOrEmpty() && !refreshToken.isNullOrEmpty() && !userId.isNullOrEmpty()) {
                Result.Success(
                    AccountInfo(
                        accessToken = accessToken,
                        refreshToken = refreshToken,
                        userId = userId
                    )
                )
            } else {
                Result.Error(Exception("Decrypt error."))
            }
        }
        else -> {
            this
        }
    }
}

fun loginWithToken(
    context: Context?,
    hasAccountApp: Boolean,
    isRefreshToken: Boolean,
    isUserOfUS: Boolean,
    accessToken: String,
    accountCallback: AccountCallback?
) {
    // US users need the E site flag. With isUserOfUS true and the flag off, the token is never
    // saved and the force-logout path runs; with the flag on, the token is applied as for any
    // other user.
    if (isUserOfUS && !SiteSelectionHelper.isSiteFlagE()) {
        handleForceLogout(isRefreshToken, accountCallback)
        return
    }
    applyToken(context, hasAccountApp, isRefreshToken, accessToken, accountCallback)
}


private fun applyToken(
    context: Context?,
    hasAccountApp: Boolean,
    isRefreshToken: Boolean,
    accessToken: String,
    accountCallback: AccountCallback?
) {
    // Without the account app, the old token from AcAccountManager is saved alongside the new one;
    // with the app, only the new token is stored.
    if (hasAccountApp) {
        CommunityRequestInfo.saveTokens(accessToken)
    } else {
        CommunityRequestInfo.saveTokens(accessToken, AcAccountManager.getOldToken(context))
    }

    // The callback fires only after the tokens are saved. A refresh reports success without the
    // token, while an initial request receives the token itself.
    if (isRefreshToken) {
        accountCallback?.onRefreshTokenSuccess()
    } else {
        accountCallback?.onRequestFinish(accessToken)
    }
}

private fun handleForceLogout(
    isRefreshToken: Boolean,
    accountCallback: AccountCallback?
) {
    // The refresh branch ends without calling any callback, so the caller gets neither a success
    // nor a failure.
    if (isRefreshToken) {
        // 静默刷新token，不弹窗
    } else {
        // 常规初始token请求，弹窗
        accountCallback?.onShowForceLogoutForUS()
    }
}

/**
 * Returns the receiver at once. The save runs later on the IO dispatcher in the app-wide main
 * scope, so the database may not be updated yet when this returns. Non-Success results and a null
 * user end the coroutine early.
 */
internal fun Result<UserInfo?>.saveOnSuccess(userDao: UserDao, withExtras: Boolean): Result<UserInfo?> {
    AppEnvironment.getInstance().mainScope.launch(DispatcherProvider.io()) {
        val info = (this@saveOnSuccess as? Result.Success)?.data ?: return@launch
        userDao.updateUserInfo(info, withExtras)
        DataStore.setValueWithCallback("already_logged", true)
        // 保存splashImage的url
        val imageLink = info.userDecoration?.splashImage
        // A missing or empty splash image link clears the cached splash images; otherwise the link
        // is sent to the download action.
        if (imageLink.isNullOrEmpty()) {
            TheRouter.build("splash://action/clean_images").action()
        } else {
            TheRouter.build("splash://action/downloading_images")
                .withString("key_splash_image_link", imageLink).action()
        }
    }
    return this
}
