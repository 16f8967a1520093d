/*
 * Builds and queries a registry of bridge methods, keyed by class name and then by method name.
 * Registration keeps public, non-static methods that take exactly two parameters: a
 * ScriptRequestBody, then a parameter declared as exactly IBaseBridgeCallBack or
 * ComBridgeCallback. findMethod reads this registry and returns null for a null or empty key and
 * for any missing entry.
 */
package com.oplus.community.jsbridge.base

import com.dalreren.perftest.Logger
import com.ixlalor.community.jsbridge.base.NoProguard
import com.oplus.community.jsbridge.bridge.ComBridgeCallback
import java.lang.reflect.Method

class NativeMethodInjectHelper : NoProguard {

    companion object {
        private const val TAG = "NativeMethodInjectHelper"
    }

    private val nativeMethodMap: MutableMap<String, Map<String, Method>> = mutableMapOf()

    private fun isPublishForModifier(modifiers: Int): Boolean {
        // Tests the PUBLIC bit (0x1) of java.lang.reflect.Modifier.
        return modifiers and 1 != 0
    }

    private fun isStaticForModifier(modifiers: Int): Boolean {
        // Tests the STATIC bit (0x8) of java.lang.reflect.Modifier.
        return modifiers and 8 != 0
    }

    private fun isValidParams(clazz: Class<*>): Boolean {
        // Uses exact class equality, so a parameter declared as a subtype or implementation of
        // these callbacks does not qualify.
        return clazz == IBaseBridgeCallBack::class.java
                || clazz == ComBridgeCallback::class.java
    }

    private fun putMethod(clazz: Class<*>?) {
        if (clazz == null) {
            return
        }
        // Class.methods returns only public methods, inherited ones included. Methods are stored
        // by name alone, so among overloads that pass the filter the last one listed wins.
        val methods = clazz.methods
        val map = mutableMapOf<String, Method>()
        // When a class has no public methods at all, nothing is stored, so a later inject scans it
        // again.
        if (methods.isNotEmpty()) {
            for (method in methods) {
                val modifiers = method.modifiers
                if (isPublishForModifier(modifiers) && !isStaticForModifier(modifiers)) {
                    val parameterTypes = method.parameterTypes
                    if (parameterTypes.size == 2
                        && parameterTypes[0] == ScriptRequestBody::class.java
                        && isValidParams(parameterTypes[1])
                    ) {
                        Logger.i(TAG, "putMethod name：" + method.name)
                        map[method.name] = method
                    }
                }
            }
            // A scan with no matching methods still stores an empty map, and the class then counts
            // as registered.
            nativeMethodMap[clazz.name] = map
            return
        }
    }

    fun clearMethodsForClazz(clazz: Class<*>) {
        // Removing the entry lets the next inject call scan the class again.
        nativeMethodMap.remove(clazz.name)
    }

    fun findMethod(className: String?, methodName: String?): Method? {
        if (className != null) {
            if (className.isNotEmpty()) {
                if (methodName != null) {
                    if (methodName.isNotEmpty()
                        && nativeMethodMap.containsKey(
                            className
                        )
                    ) {
                        val map: Map<String, Method>? = nativeMethodMap[className]
                        if (map != null && map.containsKey(methodName)) {
                            return map[methodName]
                        }
                    }
                    return null
                }
                return null
            }
        }
        return null
    }

    /**
     * registers the public, non-static bridge methods of [clazz] once per class name
     */
    fun inject(clazz: Class<*>) {
        // Matching by class name means a second registration of the same class in this helper does
        // not rescan it.
        if (nativeMethodMap[clazz.name] == null) {
            putMethod(clazz)
        }
    }
}
