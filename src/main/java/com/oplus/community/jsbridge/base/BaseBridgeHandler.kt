/*
 * Calls, by reflection, the bridge methods declared on a concrete handler subclass. At
 * construction the runtime class is registered with this instance's NativeMethodInjectHelper.
 * Later, invoke looks a method name up in that registration and calls the match on the given
 * receiver.
 */
package com.oplus.community.jsbridge.base

import com.ixlalor.community.jsbridge.base.NoProguard
import com.ixlalor.community.jsbridge.base.NotFoundMethod
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

abstract class BaseBridgeHandler : NoProguard {
    private var clazz: Class<*>? = null
    /**
     * Declared above the init block so that it already exists when inject runs during
     * construction.
     */
    private val nativeMethodInjectHelper = NativeMethodInjectHelper()

    init {
        /**
         * registers the public bridge methods of the concrete subclass
         * */
        inject(javaClass)
    }

    private fun inject(clazz: Class<*>) {
        this.clazz = clazz
        nativeMethodInjectHelper.inject(clazz)
    }

    @Throws(
        NotFoundMethod::class,
        IllegalAccessException::class,
        InvocationTargetException::class
    )
    operator fun <T> invoke(methodName: String, receiver: Any?, vararg parameter: Any?): T {
        val clazz = this.clazz
        val findMethod: Method? = nativeMethodInjectHelper.findMethod(clazz!!.name, methodName)
        if (findMethod != null) {
            try {
                // Reflection errors are rethrown unchanged, and a name with no registered match
                // falls through to NotFoundMethod.
                return findMethod.invoke(receiver, *parameter) as T
            } catch (e: IllegalAccessException) {
                throw e
            } catch (e: InvocationTargetException) {
                throw e
            }
        }
        throw NotFoundMethod()
    }
}
