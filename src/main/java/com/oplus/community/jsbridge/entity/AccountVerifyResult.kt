package com.oplus.community.jsbridge.entity

import com.google.gson.annotations.SerializedName

/**
 *
 * @param success Whether the verification or login was successful.
 *
 * @param code    Result code. 0 indicate success, others indicate failure.
 *                 -1 indicate general failure, details should be provided in the 'message' field.
 *                 -2 indicate user cancellation.
 *
 * @param message Provide failure reasons or other important information you want to include in case of failure.
 *
 * @param requestCode The request code of the verification.
 */
data class AccountVerifyResult(
    @SerializedName("success") val success: Boolean,
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("businessId") val businessId: String?,
    @SerializedName("ticket") val ticket: String?,
    @SerializedName("requestCode") val requestCode: String?,
) {
    companion object {

        /**
         * Keeps success true while still taking a code, so a caller can pass a nonzero code with a
         * successful result.
         */
        fun success(
            code: Int = 0,
            message: String? = "Verify successfully.",
            businessId: String? = null,
            ticket: String? = null,
            requestCode: String? = null,
        ) = AccountVerifyResult(true, code, message, businessId, ticket, requestCode)

        /**
         * Defaults to the general-failure code -1, for which the KDoc expects the reason in
         * message; pass a specific message when failing for a known cause.
         */
        fun failure(
            code: Int = -1,
            message: String? = "Verification failed.",
            businessId: String? = null,
            ticket: String? = null,
            requestCode: String? = null,
        ) = AccountVerifyResult(false, code, message, businessId, ticket, requestCode)

        /**
         * Always uses code -2 with success false and no businessId, ticket or requestCode, so
         * callers can tell a user cancellation apart from a failure.
         */
        fun cancelled(message: String = "User cancels login.") =
            AccountVerifyResult(false, -2, message, null, null, null)
    }
}
