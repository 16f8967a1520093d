/*
 * Declares the auth contract: a synchronous read of the locally cached auth result, and an
 * asynchronous request with optional login parameters that reports through a callback.
 */
package com.calnotec

import android.content.Context
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.bean.AcLoginParam
import com.platform.usercenter.account.ams.ipc.AuthResponse
import java.lang.ref.WeakReference

interface AuthService {

    fun getLocalAuthResponse(context: Context, appId: String): AcApiResponse<AuthResponse?>

    fun request(
        context: Context,
        contextReference: WeakReference<Context>,
        traceId: String,
        appId: String,
        appKey: String,
        isShowPage: Boolean,
        param: AcLoginParam?,
        callback: (AcApiResponse<AuthResponse?>) -> Unit)
}
