/*
 * On Android below API 28, passes coroutine exceptions to the thread's uncaught-exception
 * pre-handler, found by reflection and cached in _preHandler; on newer versions it does nothing.
 */
package com.dalreren.perftest

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class PreHandlerExceptionHandler : ContextExceptionHandler, AbstractCoroutineContextElement(ContextExceptionHandler) {
    @Volatile
    private var _preHandler: Any? = this // stays `this` until the pre-handler lookup has run

    /**
     * The first lookup stores the Method, or null when it throws or is not public static, and
     * later calls reuse that result.
     */
    private fun findPreHandler(): Method? = with(_preHandler) {
        if (this !== this@PreHandlerExceptionHandler) return@with this as Method?
        try {
            Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").run {
                if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) this else null
            }
        } catch (ex: Throwable) {
            null
        }.also { _preHandler = it }
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT < 28) {
            // Passing null as the receiver works only because the lookup keeps static methods
            // alone.
            val preHandler = findPreHandler()?.invoke(null)
            (preHandler as? Thread.UncaughtExceptionHandler)?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
