/*
 * Signs multipart form requests. getParams recovers the outgoing form's field names and values,
 * merges in shared parameters such as access token and client id, and adds an RSA2 sign over the
 * result. addParamsToMultipart rebuilds a POST multipart body from such a map and reuses the
 * original file parts.
 */
package com.dalreren.perftest

import com.ixlalor.mall.sdk.facade.OpStoreHelper
import com.ixlalor.mall.sdk.network.helper.AccessTokenHelper
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okio.Buffer
import java.nio.charset.StandardCharsets

class SignedParamsInterceptor : SignedRequestBase() {

    /**
     * Keeps only Content-Disposition lines, reduced to their field names, so the result lists the
     * form's field names in part order.
     */
    private fun splitLines(params: String): List<String> {
        return params
            .split("\n".toRegex())
            .map { parseFormFieldName(it) }
            .filter { it.isNotEmpty() }
    }

    /**
     * Pairs the nth field name from the serialized body with the nth part's raw body. Parts beyond
     * the names found are dropped, and a repeated name keeps the last value.
     */
    private fun parseFormBody(body: MultipartBody): LinkedHashMap<String, String> {
        val formParams = linkedMapOf<String, String>()
        val buffer = Buffer()
        body.writeTo(buffer)
        val lines = splitLines(buffer.readUtf8())
        body.parts.forEachIndexed { index, part ->
            val tempBuffer = Buffer()
            part.body.writeTo(tempBuffer)
            val partString = tempBuffer.readUtf8()
            //字段名按顺序与各 part 对应
            if (lines.size > index) {
                formParams[lines[index]] = partString
            }
        }
        return formParams
    }

    private fun extractFormParams(chain: Interceptor.Chain): LinkedHashMap<String, String> {
        val requestBody = chain.request().body
        // Any body that is not multipart yields an empty map, so only the shared parameters get
        // signed.
        return when (requestBody) {
            is MultipartBody -> parseFormBody(requestBody)
            else -> LinkedHashMap()
        }
    }

    /**
     * E.g. 'Content-Disposition: form-data; name="title"' gives title, while a boundary or value
     * line gives an empty string.
     */
    private fun parseFormFieldName(param: String): String {
        if (!param.startsWith("Content-Disposition")) {
            return ""
        }
        // Strips the header prefix, any extra attributes such as a filename, and quotes, leaving
        // the bare field name.
        return param.replace("Content-Disposition: form-data; name=", "")
            .substringBefore(";")
            .replace("\"", "").trim()
    }

    private fun rsaSign(signContent: String): String {
        var sign = ""
        try {
            sign = SignUtils.sign(
                signContent,
                "YOUR_RSA_PRIVATE_KEY",
                "UTF-8"
            )
        } catch (exception: Exception) {
        }

        return sign
    }

    override fun getParams(chain: Interceptor.Chain): Map<String, Any> {
        // Locks on the class, so signing from several threads or interceptor instances runs one at
        // a time.
        synchronized(SignedParamsInterceptor::class.java) {
            val params = extractFormParams(chain)
            //公共参数
            val publicMap = hashMapOf<String, String>()
            publicMap["access_token"] = AccessTokenHelper.accessToken
            publicMap["client_id"] = OpStoreHelper.storeConfig.CLIENT_ID
            publicMap["sign_type"] = "RSA2"
            publicMap["charset"] = StandardCharsets.UTF_8.name()

            //添加公共参数
            val signParams = LinkedHashMap<String, String>()
            signParams.putAll(params)
            // Shared parameters go in after the form fields, so they overwrite any form field with
            // the same key.
            signParams.putAll(publicMap)

            //添加sign_type
            signParams["sign_type"] = "RSA2"
            //生成待签名内容
            val signContent = SignUtils.getSignContent(signParams)
            //将内容签名之后存于签名参数中，将content签名之后的内容向sign赋值
            signParams["sign"] = rsaSign(signContent)
            // sign is added after the content was built, so it is not part of what it signs. The
            // order is form fields, then shared parameters, then sign.
            return signParams
        }
    }

    override fun addParamsToMultipart(
        parameter: Map<String, Any>,
        request: Request,
        body: MultipartBody
    ): Request {
        //用参数重建表单请求体
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // File parts are re-added as they were; every other value is sent as a plain form field
        // through toString.
        val fileParts = body.parts
            .filter { it.headers?.get("Content-Disposition")?.contains("filename=") == true }
            .associateBy { parseFormFieldName("Content-Disposition: " + it.headers?.get("Content-Disposition")) }
        for (map in parameter.entries) {
            // fileParts keys come from the header with its prefix restored, e.g. 'form-data;
            // name="avatar"; filename="a.png"' maps to avatar. Only a matching key reuses the old
            // file part.
            val filePart = fileParts[map.key]
            if (filePart != null) {
                builder.addPart(filePart)
            } else {
                builder.addFormDataPart(map.key, map.value.toString())
            }
        }
        return request.newBuilder().post(builder.build()).build()
    }
}
