/*
 * Data holders for one verify call: Request takes the caller's tokens and captcha code and signs
 * itself while it is being built, and Result with its nested ErrorData holds the reply, with each
 * field nullable and null until set.
 */
package com.platform.usercenter.sdk.verifysystembasic.data.request

import com.dalreren.perftest.FieldOnlyMarker
import com.dalreren.perftest.SignContentBuilder
import com.dalreren.perftest.SignEncoder
import com.dalreren.perftest.SignatureFactory
import com.platform.usercenter.basic.annotation.Keep
import com.platform.account.net.netrequest.uc.CoreResponse
import com.platform.usercenter.sdk.verifysystembasic.opensdk.VerifyAgent

@Keep
class VerifyCompleteBean {

    /**
     * duid defaults to VerifyAgent.getDuid2(), read again for each construction that omits it; as
     * a data class, equality ignores source, bizk, timestamp and sign.
     */
    @Keep
    data class Request(
        private val mspBizK: String?,
        private val mspBizSec: String?,
        private val appId: String?,
        private val businessId: String?,
        private val deviceId: String?,
        private val userToken: String?,
        private val processToken: String?,
        private val captchaCode: String?,
        private val envParam: String?,
        private val duid: String? = VerifyAgent.getDuid2(),
    ) {
        private var source: String? = "app"

        private var bizk: String? = "BIZ_KEY_PLACEHOLDER"

        /**
         * This is set before sign's initializer, which runs last in declaration order, so the
         * signature covers this time.
         */
        private var timestamp: Long? = System.currentTimeMillis()

        // Signature computed over this request's fields
        @FieldOnlyMarker
        private var sign: String? = SignEncoder.encode(SignatureFactory.DEFAULT.sign(SignContentBuilder.build(this)))
    }

    @Keep
    class Result {
        var error: CoreResponse.ErrorResp? = null
        var nextProcessToken: String? = null
        var verificationUrl: String? = null
        var completeExistCode: String? = null
        var errorData: ErrorData? = null
    }

    @Keep
    class ErrorData {
        var captchaHtml: String? = null
    }
}
