package com.dalreren.perftest

import android.app.Activity
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.sdk.verifysystembasic.data.AcVerifyResultData

/**
 * The identity check that the account deletion asks of the account SDK (its verify system, with
 * the credentials that the community server hands out for it): the result, or the reason it could
 * not start, comes back through [verify]'s callbacks. The verify pages live in the system account
 * app; where the device has none (the account app is a service not rebuilt here), the SDK answers
 * "verify app version not support", as this does.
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
        Logger.info(TAG, "verify: no verify system on this device")
        val result = AcVerifyResultData().apply {
            code = ResponseEnum.VERIFY_APP_VERSION_NOT_SUPPORT.code
            msg = ResponseEnum.VERIFY_APP_VERSION_NOT_SUPPORT.remark
            this.requestCode = requestCode
        }
        onSuccess(result)
    }
}
