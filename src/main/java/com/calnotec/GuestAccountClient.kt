/*
 * Stands in as an account client that refuses every operation. Each token, login, id and info call
 * logs its own tag and answers with an AcApiResponse built from the ERROR_GUEST_MODE code and
 * remark. Callback methods call the callback directly, before they return. isTokenExist and
 * switchEnv report false. No state is kept.
 */
package com.calnotec

import android.content.Context
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.bean.AcLoginParam
import com.platform.usercenter.account.ams.clients.IAcAccountClient
import com.platform.usercenter.account.ams.ipc.AcAccountInfo
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.common.util.AcLogUtil

class GuestAccountClient : IAcAccountClient {

    /**
     * The context and isSilent are ignored. The callback receives the guest-mode error at once, so
     * a caller waiting on it never gets a token.
     */
    override fun login(context: Context, isSilent: Boolean, callback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i("AcGuestClient", "login")
        callback.call(AcApiResponse<AcAccountToken>(ResponseEnum.ERROR_GUEST_MODE.code, ResponseEnum.ERROR_GUEST_MODE.remark))
    }

    /**
     * Same refusal as login. acRequest may be null and is never read. The log message says
     * loginWithRequest, so search the logs for that string.
     */
    override fun loginWithParam(context: Context, isSilent: Boolean, acRequest: AcLoginParam?, accountTokenAcCallback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i("AcGuestClient", "loginWithRequest")
        accountTokenAcCallback.call(AcApiResponse<AcAccountToken>(ResponseEnum.ERROR_GUEST_MODE.code, ResponseEnum.ERROR_GUEST_MODE.remark))
    }

    /**
     * This synchronous variant returns the guest-mode error instead of an id. Callers must check
     * the code before reading any data.
     */
    override fun getId(): AcApiResponse<String> {
        AcLogUtil.i("AcGuestClient", "getId")
        return AcApiResponse(ResponseEnum.ERROR_GUEST_MODE.code, ResponseEnum.ERROR_GUEST_MODE.remark)
    }

    override fun getAccountToken(): AcApiResponse<AcAccountToken> {
        AcLogUtil.i("AcGuestClient", "getAccountToken")
        return AcApiResponse(ResponseEnum.ERROR_GUEST_MODE.code, ResponseEnum.ERROR_GUEST_MODE.remark)
    }

    /**
     * This method, refreshToken, getAccountInfo, getH5Token and getSdkToken all answer the same
     * way: one immediate guest-mode error through the callback.
     */
    override fun getAccountTokenAsync(accountTokenAcCallback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i("AcGuestClient", "getAccountTokenAsync")
        accountTokenAcCallback.call(AcApiResponse<AcAccountToken>(ResponseEnum.ERROR_GUEST_MODE.code, ResponseEnum.ERROR_GUEST_MODE.remark))
    }

    override fun refreshToken(accountTokenAcCallback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i("AcGuestClient", "refreshToken")
        accountTokenAcCallback.call(AcApiResponse<AcAccountToken>(ResponseEnum.ERROR_GUEST_MODE.code, ResponseEnum.ERROR_GUEST_MODE.remark))
    }

    override fun getAccountInfo(accountInfoAcCallback: AcCallback<AcApiResponse<AcAccountInfo>>) {
        AcLogUtil.i("AcGuestClient", "getAccountInfo")
        accountInfoAcCallback.call(AcApiResponse<AcAccountInfo>(ResponseEnum.ERROR_GUEST_MODE.code, ResponseEnum.ERROR_GUEST_MODE.remark))
    }

    /**
     * Returns false without looking at any storage, which matches the refusals above.
     */
    override fun isTokenExist(): Boolean {
        AcLogUtil.i("AcGuestClient", "isTokenExist")
        return false
    }

    /**
     * Switching environments is not supported here. env and needServiceEnv are ignored, nothing is
     * logged, and false is returned.
     */
    override fun switchEnv(env: Int, needServiceEnv: Boolean?): Boolean {
        return false
    }

    override fun getH5Token(accountTokenAcCallback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i("AcGuestClient", "getH5Token")
        accountTokenAcCallback.call(AcApiResponse<AcAccountToken>(ResponseEnum.ERROR_GUEST_MODE.code, ResponseEnum.ERROR_GUEST_MODE.remark))
    }

    override fun getSdkToken(accountTokenAcCallback: AcCallback<AcApiResponse<AcAccountToken>>) {
        AcLogUtil.i("AcGuestClient", "getSdkToken")
        accountTokenAcCallback.call(AcApiResponse<AcAccountToken>(ResponseEnum.ERROR_GUEST_MODE.code, ResponseEnum.ERROR_GUEST_MODE.remark))
    }

    companion object {

    }
}
