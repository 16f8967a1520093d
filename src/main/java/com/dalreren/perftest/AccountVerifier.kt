package com.dalreren.perftest

import android.app.Activity
import com.platform.usercenter.account.sdk.open.AcOpenAccountManager
import com.platform.usercenter.account.sdk.open.AcOpenVerifyAgent
import com.platform.usercenter.account.sdk.open.constants.AcOpenConstant
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper
import com.platform.usercenter.sdk.verifysystembasic.data.AcVerifyResultData
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyParam

/**
 * The identity check that the account deletion asks of the account SDK (its verify system, with
 * the credentials that the community server hands out for it): the result, or the reason it could
 * not start, comes back through [verify]'s callbacks. The program runs the SDK's open flavour, so
 * the check is its open verify agent's: the verify screen checks the account signed in to the SDK
 * with the verification server, under the app's id and key.
 */
object AccountVerifier {

    private const val TAG = "AccountVerifier"

    fun verify(
        activity: Activity,
        requestCode: String?,
        info: AccountSdkCredentials,
        onSuccess: (AcVerifyResultData) -> Unit,
        onFailed: (String?) -> Unit,
    ) {
        // Without the account's own tokens no check can be asked for.
        if (info.accessToken.isNullOrEmpty() || info.userId.isNullOrEmpty()) {
            onFailed("Account credentials are empty.")
            return
        }
        if (activity.isFinishing || activity.isDestroyed) {
            onFailed("The Activity is unavailable.")
            return
        }
        // The verify agent checks the account signed in to the SDK (its stored token) under the
        // SDK's config: without either there is nothing to check.
        val config = AcOpenAccountManager.getInstance().config
        if (config == null || AcOpenStorageHelper.getInstance(activity).acOpenAccountToken == null) {
            onFailed("The account SDK has no signed-in account.")
            return
        }
        Logger.info(TAG, "verify: open verify agent")
        val param = VerifyParam(config.appId, AcOpenConstant.ACCOUNT_BIZK, config.appKey, info.accessToken, requestCode, "VERIFY_TYPE")
        AcOpenVerifyAgent.getInstance().startVerifyForResult(activity, param) { result ->
            result.requestCode = requestCode
            onSuccess(result)
        }
    }
}
