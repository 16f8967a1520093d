/*
 * Turns a server error code and message into one of the typed Errors exceptions, so callers can
 * branch on the exception class instead of on strings. toApiError only builds and returns the
 * exception, and throwing it is left to the caller.
 */
package com.heytap.store.base.core.http.error

object ErrorUtils {
    const val APK_MUST_UPDATE = "APK_MUST_UPDATE"

    // SYS_ buikd版本升级
    const val SYS_APP_VERSION_UPDATE_FORCE = "SYS_APP_VERSION_UPDATE_FORCE"

    // SYS_ 系统异常
    const val SYS_SERVER_BUSY = "SYS_SERVER_BUSY"

    // ACCESS-TOKEN异常
    const val AUTH_USER_TOKEN_MISSING = "auth.user-token-missing"
    const val AUTH_USER_TOKEN_ILLEGAL = "auth.user-token-illegal"
    const val AUTH_USER_CLIENT_TYPE_MISSING = "auth.user-client-type-missing"
    const val AUTH_AUTH_TYPE_INVALID = "auth.auth-type-invalid"
    const val AUTH_ACCESS_TOKEN_ILLEGAL = "auth.access-token-illegal"
    const val AUTH_UNKNOWN_ERROR = "auth.unknown-error"
    const val AUTH_CLIENT_NOT_EXIST = "auth.client-not-exist"
    const val AUTH_RESPONSE_TYPE_MISSING = "auth.response-type-missing"
    const val AUTH_UNAUTHORIZED_CLIENT_API = "auth.unauthorized-client-api"
    const val AUTH_INVALID_SCOPE = "auth.invalid-scope"
    const val AUTH_UNAUTHORIZED_REQUEST = "auth.unauthorized-request"

    // ACCESS-TOKEN失效
    const val SERVICE_AUTH_ERROR = "SERVICE_AUTH_ERROR"

    @JvmStatic
    fun toApiError(errCode: String = "", errMsg: String): RuntimeException {
        return when (errCode) {
            SERVICE_AUTH_ERROR -> {
                Errors.OnePlusAuthorizationException(
                    errCode,
                    errMsg
                )
            }
            AUTH_AUTH_TYPE_INVALID,
            AUTH_UNKNOWN_ERROR,
            AUTH_RESPONSE_TYPE_MISSING,
            AUTH_UNAUTHORIZED_CLIENT_API,
            AUTH_USER_TOKEN_MISSING,
            AUTH_ACCESS_TOKEN_ILLEGAL,
            AUTH_USER_TOKEN_ILLEGAL -> {
                Errors.OnePlusAuthorizationException(
                    errCode,
                    errMsg
                )
            }
            // Only this auth code maps to the token exception; the other listed auth codes above
            // map to the authorization exception.
            AUTH_UNAUTHORIZED_REQUEST -> {
                Errors.OnePlusAccessTokenException(
                    errCode,
                    errMsg
                )
            }
            APK_MUST_UPDATE -> {
                Errors.OnePlusAppVersionException(
                    errCode,
                    errMsg
                )
            }
            else -> {
                Errors.OnePlusApiResponseException(
                    errCode,
                    errMsg
                )
            }
        }
    }

}
