/*
 * Declares a callback-based auth request without a weak context or login parameter.
 */
package com.calnotec

import android.content.Context
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.AuthResponse

interface AuthRequester {

    fun request(
        context: Context,
        traceId: String,
        appId: String,
        appKey: String,
        isShowPage: Boolean,
        callback: (AcApiResponse<AuthResponse?>) -> Unit)
}
