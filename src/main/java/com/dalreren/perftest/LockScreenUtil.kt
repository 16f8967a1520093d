package com.dalreren.perftest

/**
 * Whether the device's lock screen is secured (a PIN, pattern or password), as the verify screen
 * found it when it opened (VerifySysMainFragment's keyguard check); the verification's config
 * request sends it to the server.
 */
object LockScreenUtil {
    @Volatile
    private var secure = false

    @JvmStatic
    fun setSecure(secure: Boolean) {
        this.secure = secure
    }

    @JvmStatic
    fun isLockScreenClear(): Boolean = secure
}
