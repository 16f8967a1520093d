package com.platform.usercenter.sdk.verifysystembasic.webview

import com.platform.usercenter.basic.annotation.Keep

/**
 * Kept so the JS API method names stay intact; executors reference these strings in their
 * annotations and the web page calls them by the same values.
 */
@Keep
object VerifySysWebExtConstant {
    //*******************       for common        *************

    const val HEADER_UA_TALKBACKSTATE = "isTalkBackState"
    /**
     * Header carrying the talkback state to the web page; the UA variant above carries the same
     * state in the user agent.
     */
    const val HEADER_APP_TALKBACKSTATE = "X-Sys-TalkBackState"

    //认证成功后会携带的传递的结果的key。
    const val KEY_VERIFY_RESULT = "key_verifyResult"
    /**
     * Result code delivered together with KEY_VERIFY_RESULT once verification succeeds.
     */
    const val VERIFY_RESULT_CODE = 145

    /**
     * the product name under which the H5 js api executors are registered.
     */
    const val PRODUCT = "verify_sys"

    //*******************        for 获取短信验证码(QQ/微信)    *************

    /**
     * 调起QQ或者微信去获取短信验证码。
     */
    const val GET_CAPTCHA_EXECUTOR = "getCaptcha"

    /**
     * Every executor in this package registers under PRODUCT, so the page must address a method as
     * this product plus the method name.
     */
    const val  OPEN = "open"

    /**
     * change layout key name.
     */
    const val WEB_LAYOUT_RESIZE = "webLayoutResize"

    /**
     * face verify for tencent cloud sdk
     */
    const val CALL_FACE_TASK = "call_face_task"

    /**
     * detect sensitive information
     */
    const val GET_SENSITIVE_INFO = "get_sensitive_info"

    /**
     * detect whether the third part app is installed and enable
     */
    const val APPLICATION_IS_ENABLED = "applicationIsEnabled"

    /**
     * get the information of country according area code
     */
    const val GET_COUNTRY_CALLING_CODE = "getCountryCallingCode"

    /**
     * forget account pwd
     */
    const val FORGET_PASS_EXECUTOR = "forgetPass"
    /**
     * third party verify
     */
    const val THIRD_PARTY_AUTH = "thirdPartyAuth"

}
