/*
 * Same shape as VerifyCompleteBean for the config step: Request adds ssoId, biometric and
 * lock-screen flags and an SDK version, and signs itself during construction; Result carries the
 * reply, including face provider type, aesSec, ticketNo and randomCode, each null until set.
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
class VerifyConfigBean {

    /**
     * equals, hashCode and toString come only from constructor parameters, so two requests built
     * with the same arguments are equal even though their timestamps and signatures may differ.
     */
    @Keep
    data class Request(
        private val mspBizK: String?,
        private val mspBizSec: String?,
        private val appId: String?,
        private val ssoId: String?,
        private val businessId: String?,
        private val deviceId: String?,
        private val userToken: String?,
        private val processToken: String?,
        private val captchaCode: String?,
        private val envParam: String?,
        private val isBiometricClear: Boolean?,
        private val isLockScreenClear: Boolean?,
        private val validateSdkVersion: String?,
        private val duid: String? = VerifyAgent.getDuid2(),
    ) {
        private var source: String? = "app"

        private var bizk: String? = "BIZ_KEY_PLACEHOLDER"

        /**
         * Each construction reads the clock once; because sign is declared after it, the signature
         * is computed with this value already assigned.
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
        var faceProviderType: String? = null
        var aesSec: String? = null
        var ticketNo: String? = null
        var randomCode: String? = null
        var errorData: ErrorData? = null
    }

    @Keep
    class ErrorData {
        var captchaHtml: String? = null
    }
}
