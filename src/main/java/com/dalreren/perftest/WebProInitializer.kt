package com.dalreren.perftest

import android.content.Context
import com.heytap.webpro.jsapi.JsApiRegister
import com.heytap.webpro.jsbridge.executor.account.GetTokenExecutor
import com.heytap.webpro.jsbridge.executor.android_basic.CopyCodeExecutor
import com.heytap.webpro.jsbridge.executor.android_basic.GetNetworkInfoExecutor
import com.heytap.webpro.jsbridge.executor.android_basic.OperateClipboardExecutor
import com.heytap.webpro.jsbridge.executor.android_basic.ReadSmsExecutor
import com.heytap.webpro.jsbridge.executor.account.ShowLoginExecutor
import com.heytap.webpro.jsbridge.executor.common.CommonCallExecutor
import com.heytap.webpro.jsbridge.executor.common.CommonCloseExecutor
import com.heytap.webpro.jsbridge.executor.common.CommonNetworkStateExecutor
import com.heytap.webpro.jsbridge.executor.common.CommonOpenExecutor
import com.heytap.webpro.jsbridge.executor.common.CommonSDKVersionExecutor
import com.heytap.webpro.jsbridge.executor.common.CommonToastExecutor

/**
 * Sets the web container up once per process: registers its own JS API executors under the
 * product.method their annotation names (the table an annotation processor would generate).
 */
object WebProInitializer {
    @Volatile
    private var initialized = false

    private val executors: List<Class<out JsExecutor>> = listOf(
        CommonCallExecutor::class.java, CommonCloseExecutor::class.java, CommonNetworkStateExecutor::class.java,
        CommonOpenExecutor::class.java, CommonSDKVersionExecutor::class.java, CommonToastExecutor::class.java, GetTokenExecutor::class.java,
        ShowLoginExecutor::class.java, GetNetworkInfoExecutor::class.java, ReadSmsExecutor::class.java,
        OperateClipboardExecutor::class.java, CopyCodeExecutor::class.java
    )

    @JvmStatic
    fun initialize(context: Context) {
        if (initialized) return
        initialized = true
        executors.forEach { register(it) }
        AppLogger2.i("WebProInitializer", "initialized for ${context.packageName}")
    }

    /** Registers an executor under the name its JsApi, JsApiMethod, JsPlugin or JsApiExecutorInfo annotation gives. */
    @JvmStatic
    fun register(executor: Class<out JsExecutor>) {
        val name = executor.getAnnotation(JsApi::class.java)?.let { "${it.product}.${it.method}" }
            ?: executor.getAnnotation(JsApiMethod::class.java)?.let { "${it.product}.${it.method}" }
            ?: executor.getAnnotation(JsPlugin::class.java)?.let { "${it.product}.${it.method}" }
            ?: executor.getAnnotation(JsApiExecutorInfo::class.java)?.let { "${it.product}.${it.method}" }
            ?: return
        JsApiRegister.registerJsApiExecutor(name, executor)
    }
}
