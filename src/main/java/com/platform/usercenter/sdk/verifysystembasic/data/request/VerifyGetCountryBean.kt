/*
 * Models a country lookup call. Request signs its own timestamp as soon as it is constructed.
 * Result turns a JSON response body into default country fields plus an untyped country list.
 */
package com.platform.usercenter.sdk.verifysystembasic.data.request

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.FieldOnlyMarker
import com.dalreren.perftest.SignContentBuilder
import com.dalreren.perftest.SignEncoder
import com.dalreren.perftest.SignatureFactory
import com.platform.usercenter.basic.annotation.Keep

@Keep
class VerifyGetCountryBean {

    @Keep
    class Request {
        private var timestamp: Long? = System.currentTimeMillis()

        /**
         * 签名:timestamp
         */
        @FieldOnlyMarker
        private var sign: String? = null

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so timestamp is
         * already set when the signed content is built here.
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
         * Does not use the receiver's own fields and returns a new instance. It gives null for
         * null or empty input, and it logs and returns null on malformed JSON.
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
