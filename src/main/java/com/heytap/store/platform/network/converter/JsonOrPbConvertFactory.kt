package com.heytap.store.platform.network.converter

import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Wire protobuf messages go through [ProtoConverterFactory]; every other type is JSON (Gson).
 */
class JsonOrPbConvertFactory private constructor(gson: Gson) : Converter.Factory() {

    private val protoFactory = ProtoConverterFactory.create()
    private val jsonFactory = GsonConverterFactory.create(gson)

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        protoFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
            ?: jsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        protoFactory.responseBodyConverter(type, annotations, retrofit)
            ?: jsonFactory.responseBodyConverter(type, annotations, retrofit)

    companion object {
        @JvmStatic
        fun create(): JsonOrPbConvertFactory = JsonOrPbConvertFactory(Gson())
    }
}
