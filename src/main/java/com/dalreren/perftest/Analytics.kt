/*
 * Sends analytics events by reflection: Analytics finds a LogEventInterfaceProxy function by name
 * and calls it on one shared proxy with the event's pairs. While FeatureSwitch is enabled, pairs
 * with null values are dropped first. A separate extension lazily creates one FirebaseAnalytics
 * for the application context.
 */
package com.dalreren.perftest

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.app
import com.oplus.community.common.entity.LogEventInterfaceProxy
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KFunction
import kotlin.reflect.full.declaredFunctions

/**
 * Volatile so that a reader outside the lock sees only a fully set instance.
 */
@Volatile
private var analyticsInstance: FirebaseAnalytics? = null
private val analyticsLock = Any()

/**
 * 获取 FirebaseAnalytics 单例，首次调用时创建
 */
fun Firebase.getAnalytics(): FirebaseAnalytics {
    return analyticsInstance ?: synchronized(analyticsLock) {
        // Checked again under the lock, so racing first calls still create one instance.
        analyticsInstance ?: run {
            // 创建 FirebaseAnalytics 实例
            val appContext = Firebase.app.applicationContext
            val analytics = FirebaseAnalytics.getInstance(appContext)
            analyticsInstance = analytics
            analytics
        }
    }
}

object Analytics {
    /** The object itself, for the callers that reach it as Analytics.instance. */
    @JvmStatic
    val instance: Analytics
        get() = this

    private val logEventProxy = com.oplus.community.common.entity.LogEventInterfaceProxy()

    /**
     * The reflective scan runs once, on the first logging call.
     */
    private val eventProviders by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        loadProviders()
    }

    private val providers: Collection<KFunction<*>>
        get() = eventProviders

    fun logEvent(
        eventName: String,
        vararg otherParams: Pair<String, Any?>
    ) {
        // With the switch on, ("a" to 1, "b" to null) becomes ("a" to 1); with it off, nulls pass
        // through.
        val params = if (FeatureSwitch.isEnabled()) processLogParams(otherParams).toTypedArray() else otherParams
        // If no function has this name, the call is silently skipped.
        val provider = providers.firstOrNull { it.name == "logEventCommon" }
        // The parameter array is handed over as one vararg argument.
        provider?.call(logEventProxy, eventName, params)
    }

    fun invokeLogMethod(
        methodName: String,
        vararg otherParams: Pair<String, Any?>
    ) {
        val params = if (FeatureSwitch.isEnabled()) processLogParams(otherParams).toTypedArray() else otherParams
        // The name is trimmed before matching; only the pairs are passed, with no event name.
        val provider = providers.find { it.name == methodName.trim() }
        provider?.call(logEventProxy, params)
    }

    private fun loadProviders(): Collection<KFunction<*>> {
        return LogEventInterfaceProxy::class.declaredFunctions
    }
}

/**
 * The pairs that go into an event: a pair without a value is left out.
 */
internal fun processLogParams(params: Array<out Pair<String, Any?>>): List<Pair<String, Any?>> =
    params.filter { it.second != null }
