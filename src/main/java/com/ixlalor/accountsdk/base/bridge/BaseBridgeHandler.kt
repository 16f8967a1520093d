/*
 * Registry of reflected methods: subclasses register public methods by name through getMethod, the
 * bridge asks hasMethod, and invoke calls the stored Method on the given receiver.
 */
package com.ixlalor.accountsdk.base.bridge

import android.util.ArrayMap
import com.ixlalor.accountsdk.base.NoProguard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

open abstract class BaseBridgeHandler : NoProguard {

    private val registerMethods: MutableMap<String, String> = ArrayMap()

    private val reflectMethods: MutableMap<String, Method> = ArrayMap()

    fun getMethod(
            method: String, clazz: Class<*>,
            vararg parameterTypes: Class<*>
    ) {
        // Each name registers once, so a later call with the same name but other parameter types
        // is ignored and overloads cannot coexist.
        if (!registerMethods.containsKey(method)) {

            registerMethods.put(method, method)
            reflectMethods.put(method, clazz.getMethod(method, *parameterTypes))
        }
    }

    fun hasMethod(method: String?): Boolean {
        return registerMethods.containsValue(method)
    }

    @Throws(NotFoundMethod::class, IllegalAccessException::class, InvocationTargetException::class)
    fun <T> invoke(method: String?, obj: Any?, vararg parameter: Any?): T? {
        // An unregistered or null name throws NotFoundMethod instead of returning null.
        if (!reflectMethods.containsKey(method))
            throw NotFoundMethod()

        return reflectMethods.get(method)?.invoke(obj, *parameter) as T?
    }
}
