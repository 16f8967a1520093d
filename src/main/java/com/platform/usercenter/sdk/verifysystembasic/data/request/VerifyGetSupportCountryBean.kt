/*
 * Models the supported-country lookup with the same shape as the plain country lookup. Request
 * computes its signature from its own fields in its init block. Result is filled only through
 * fromGson, which returns a fresh object parsed by Gson.
 */
package com.platform.usercenter.sdk.verifysystembasic.data.request

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.SignContentBuilder
import com.dalreren.perftest.SignEncoder
import com.dalreren.perftest.SignatureFactory
import com.platform.usercenter.basic.annotation.Keep

@Keep
class VerifyGetSupportCountryBean {

    @Keep
    class Request {
        /**
         * This is declared above the init block, so the timestamp exists before signing; moving it
         * below would sign a null timestamp.
         */
        private var timestamp: Long? = System.currentTimeMillis()

        /**
         * 签名:timestamp
         */
        private var sign: String? = null

        /**
         * sign is still null here, so it is left out of the signed content; the result replaces
         * it.
         */
        init { sign = SignEncoder.encode(SignatureFactory.DEFAULT.sign(SignContentBuilder.build(this))) }
    }

    @Keep
    class Result {

        var defaultCountryCallingCode:String? = null
        var defaultCountryName:String? = null
        var defaultCountryCode:String? = null
        var countryList: Any? = null

        /**
         * Empty or null json skips parsing. A JsonSyntaxException is logged instead of thrown, and
         * null is returned. Other exception types are not caught here.
         */
        fun fromGson(json: String?): Result? {
            var result: Result? = null
            if (TextUtils.isEmpty(json)) {
                result = null
            } else {
                try {
                    result = Gson().fromJson(json, Result::class.java)
                } catch (e: JsonSyntaxException) {
                    AppLogger2.log("fromJson catch exception = ${e.message}")
                }
            }
            return result
        }

    }
}
