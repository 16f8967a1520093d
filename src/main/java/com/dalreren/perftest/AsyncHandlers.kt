/*
 * Creates Android Handlers whose messages can be asynchronous, so sync barriers in the looper
 * queue do not hold them, and wraps handlers as HandlerWrapper. handlerFactory is built once, when
 * the object is first loaded, from an async main-looper Handler. createHandler chooses by API
 * level between createAsync and a hidden constructor, both reached by reflection.
 */
package com.dalreren.perftest

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.InvocationTargetException

object AsyncHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmField
    public val handlerFactory: HandlerWrapper? = try {
        // Any Throwable here leaves the field null, so callers must check it.
        DefaultHandlerWrapper(createHandler(Looper.getMainLooper(), true))
    } catch (t: Throwable) {
        null
    }

    /** Wraps [handler] under the given [name]. */
    @JvmStatic
    public fun wrapHandler(handler: Handler, name: String): HandlerWrapper = DefaultHandlerWrapper(handler, name)

    @VisibleForTesting
    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    fun createHandler(looper: Looper, async: Boolean): Handler = when {
        async -> when {
            // createAsync is static, so it is invoked with a null receiver.
            Build.VERSION.SDK_INT >= 28 ->
                Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler

            else -> {
                // Below API 28 the async Handler constructor is reached through reflection.
                try {
                    val constructor = Handler::class.java
                        .getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType,
                        )
                    // Errors other than a missing constructor propagate; non-async requests never
                    // use reflection.
                    constructor.newInstance(looper, null, true)
                } catch (ignored: NoSuchMethodException) {
                    // Just fallback to the normal constructor.
                    Handler(looper)
                }
            }
        }
        else -> Handler(looper)
    }
}
