/*
 * Wraps the caller's callback for refresh results. Any returned auth is saved for the appId, and
 * every response is reported to the frequency controller under the appId's key. Only then does the
 * caller's callback run, so the cache and controller are already updated when the caller sees the
 * result.
 */
package com.calnotec

import android.content.Context
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcRequestHelper

internal class RefreshResultCallback(
    private val traceId: String?,
    private val context: Context,
    private val appId: String,
    private val freqController: FrequencyController,
    private val callback: (AcApiResponse<AuthResponse>) -> Unit,
) : (AcApiResponse<AuthResponse>) -> Unit {
    override fun invoke(response: AcApiResponse<AuthResponse>) {
        AcLogUtil.i("AcRefreshTokenApi", "refreshToken response code: ${response.code}, data is null? " +
                "${response.data == null}, traceId: $traceId")
        response.data?.let {
            AcRequestHelper.saveAuthResponse(context, it, appId)
        }
        freqController.apiResponse(SpKeyNames.getRefreshApiFreqName(appId), response)
        callback.invoke(response)
    }
}
