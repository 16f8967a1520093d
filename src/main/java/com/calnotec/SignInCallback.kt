/*
 * Listens for one legacy SDK sign-in or account request and turns its outcome into a token
 * response for the scheduler's inner callback. When the request finishes, any config saved in
 * OldAccountClient.originalConfig is reinstalled first. This undoes the page-flag config set by
 * login or refresh before the result is examined. The data is then sorted into null data, a
 * missing token, or success.
 */
package com.calnotec

import com.heytap.usercenter.accountsdk.AccountAgentClient
import com.heytap.usercenter.accountsdk.http.AccountNameTask
import com.heytap.usercenter.accountsdk.model.SignInAccount
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.common.util.AcLogUtil

private const val TAG = "AcOldAccountClient"

/**
 * Turns a legacy SDK sign-in result into an [AcAccountToken] response and
 * restores the SDK config saved by [OldAccountClient].
 */
class SignInCallback(
    private val client: OldAccountClient,
    private val requestName: String,
    private val traceId: String,
    private val callback: AcCallback<Any>
) : AccountNameTask.onReqAccountCallback<SignInAccount> {
    /**
     * Loading and start events only log; the callback is answered only from onReqFinish.
     */
    override fun onReqLoading() {
        AcLogUtil.i(TAG, "request $requestName loading..traceId: $traceId")
    }

    override fun onReqStart() {
        AcLogUtil.i(TAG, "request $requestName start..traceId: $traceId")
    }

    override fun onReqFinish(data: SignInAccount?) {
        // Runs before any check on data, so the saved config comes back even when the request
        // returns null or fails. originalConfig itself is left set.
        if (client.originalConfig != null) {
            AccountAgentClient.get().init(client.originalConfig!!)
        }
        AcLogUtil.s(TAG, "request $requestName finish, data: $data，traceId: $traceId")
        AcLogUtil.i(
            TAG,
            "request $requestName finish, data is null? " + (data == null) + "，traceId: " + traceId
        )
        // Null data: REMOTE_DATA_NULL, and none of the fields below are read.
        if (data == null) {
            val responseEnum: ResponseEnum = ResponseEnum.REMOTE_DATA_NULL
            callback.call(
                AcApiResponse(
                    responseEnum.code,
                    responseEnum.remark,
                    null
                )
            )
            return
        }
        val token: String? = data.token
        // deviceId, id and country fall back to empty strings. For example, data with a token but
        // no userInfo yields a token with empty id and country.
        val deviceId: String = if (data.deviceId == null) "" else data.deviceId
        val id: String = if (data.userInfo == null || data.userInfo.ssoid == null) "" else data.userInfo.ssoid
        val country: String = if (data.userInfo == null || data.userInfo.country == null) "" else data.userInfo.country
        // A missing token is the failure signal. resultCode is mapped through ResultCodeMapper,
        // and a null resultMsg becomes an empty message.
        if (token == null) {
            val code: Int = ResultCodeMapper.transferToNewCode(data.resultCode)
            val msg = if (data.resultMsg == null) "" else data.resultMsg
            AcLogUtil.e(
                TAG,
                "request $requestName fail, code: $code, msg: $msg，traceId: $traceId"
            )
            callback.call(AcApiResponse(code, msg, null))
            return
        }
        AcLogUtil.i(TAG, "request $requestName success，traceId: $traceId")
        val responseEnum: ResponseEnum = ResponseEnum.SUCCESS
        // Success passes a null message and a token built from the four values above, with its
        // other two slots null.
        callback.call(
            AcApiResponse(
                responseEnum.code,
                null,
                AcAccountToken(token, deviceId, id, null, country, null)
            )
        )
    }
}
