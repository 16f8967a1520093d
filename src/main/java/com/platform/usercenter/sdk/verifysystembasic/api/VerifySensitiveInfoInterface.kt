package com.platform.usercenter.sdk.verifysystembasic.api

/**
 * What the host hands the verify SDK about the device that the SDK does not read itself: the
 * device's unique id (DUID), sent with the verification's requests.
 */
interface VerifySensitiveInfoInterface {
    fun getDUID(): String
}
