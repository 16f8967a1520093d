/*
 * Base for handlers whose bridge methods are registered at construction and later called by name
 * through reflection; invoke throws NotFoundMethod when the name is not registered.
 */
package com.ixlalor.community.jsbridge.base

import java.lang.reflect.InvocationTargetException

abstract class BaseBridgeHandler : NoProguard {

    private var clazz: Class<*>? = null

    private val nativeMethodInjectHelper = NativeMethodInjectHelper()

    /**
     * Runs after nativeMethodInjectHelper exists, because property initializers and init blocks
     * execute in declaration order; javaClass is the runtime subclass.
     */
    init {
        javaClass.let { inject(it) }
    }

    private fun inject(clazz: Class<*>?) {
        this.clazz = clazz
        clazz?.let { nativeMethodInjectHelper.inject(it) }
    }

    @Throws(NotFoundMethod::class, IllegalAccessException::class, InvocationTargetException::class)
    fun <T> invoke(methodName: String, obj: Any?, vararg parameter: Any?): T? {
        val targetMethod =
            nativeMethodInjectHelper.findMethod(clazz!!.name, methodName) ?: throw NotFoundMethod()
        return targetMethod.invoke(obj, *parameter) as T
    }
}
