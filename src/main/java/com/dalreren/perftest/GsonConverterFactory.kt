/*
 * Plugs Gson into Retrofit. The factory is made once around one Gson instance. For each request or
 * response type Retrofit asks about, it looks up Gson's type adapter for that type and wraps it in
 * a request-body or response-body converter sharing that Gson.
 */
package com.dalreren.perftest

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class GsonConverterFactory private constructor(
    private val gson: Gson
) : Converter.Factory() {

    companion object {
        fun createDefault(): GsonConverterFactory = create(Gson())

        fun create(gson: Gson?): GsonConverterFactory {
            // A null Gson fails here at creation instead of on the first body conversion.
            if (gson == null) throw NullPointerException("gson == null")
            return GsonConverterFactory(gson)
        }
    }

    override fun requestBodyConverter(
        type: Type?,
        parameterAnnotations: Array<Annotation>?,
        methodAnnotations: Array<Annotation>?,
        retrofit: Retrofit?
    ): Converter<*, RequestBody> {
        // getAdapter is called on every lookup, so each converter gets the adapter matching its
        // exact declared type.
        val adapter = gson.getAdapter(TypeToken.get(type))
        return GsonRequestBodyConverter(gson, adapter)
    }

    override fun responseBodyConverter(
        type: Type?,
        annotations: Array<Annotation>?,
        retrofit: Retrofit?
    ): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return GsonResponseBodyConverter(gson, adapter)
    }
}
