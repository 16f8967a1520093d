/*
 * Declares a single verification call that takes an optional captcha code.
 */
package com.dalreren.perftest

interface CaptchaVerifier {
    fun doVerifySysWork(captchaCode: String?, defaultToDeviceProtectedStorage: Boolean)

}
