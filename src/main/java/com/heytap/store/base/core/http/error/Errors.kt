/*
 * Defines a sealed family of runtime exceptions that carry a server error code next to the
 * message, with one subclass per kind of failure, so handlers can switch on them with an
 * exhaustive when.
 */
package com.heytap.store.base.core.http.error

/**
 * errCode and errMsg are mutable vars, and changing errMsg later does not change the message
 * already passed to RuntimeException.
 */
sealed class Errors(
    var errCode: String = "",
    var errMsg: String,
    throwable: Throwable? = null
) : RuntimeException(errMsg, throwable) {

    /**
     * Reports the code and message only; the optional cause passed to RuntimeException is not
     * included.
     */
    override fun toString(): String {
        return "Errors(errCode='$errCode', errMsg='$errMsg')"
    }

    // 业务异常
    class OnePlusApiResponseException(
        errCode: String = "",
        errMsg: String,
        throwable: Throwable? = null
    ) : Errors(errCode, errMsg, throwable)

    // 授权异常
    class OnePlusAuthorizationException(
        errCode: String = "",
        errMsg: String,
        throwable: Throwable? = null
    ) : Errors(errCode, errMsg, throwable)

    // TOEKN异常
    class OnePlusAccessTokenException(
        errCode: String = "",
        errMsg: String,
        throwable: Throwable? = null
    ) : Errors(errCode, errMsg, throwable)

    // APP VERSION BUILD异常
    class OnePlusAppVersionException(
        errCode: String = "",
        errMsg: String,
        throwable: Throwable? = null
    ) : Errors(errCode, errMsg, throwable)

    // 特殊处理 不弹toast
    class OnePlusNotShowToastException(
        errCode: String = "",
        errMsg: String,
        throwable: Throwable? = null
    ) : Errors(errCode, errMsg, throwable)
}
