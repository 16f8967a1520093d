/*
 * Keeps one shared map from full method names to executor classes; registering a name again
 * replaces the earlier class, and lookups of unregistered names return null.
 */
package com.heytap.webpro.jsapi

import androidx.annotation.Keep

import com.dalreren.perftest.JsExecutor

@Keep
object JsApiRegister {

    private val executorMap = mutableMapOf<String, Class<out JsExecutor>>()

    internal fun getJsApiExecutor(fullMethodName: String): Class<out JsExecutor>? {
        return executorMap[fullMethodName]
    }

    @Keep
    fun registerJsApiExecutor(fullMethodName: String, clazz: Class<out JsExecutor>) {
        executorMap[fullMethodName] = clazz
    }

}
