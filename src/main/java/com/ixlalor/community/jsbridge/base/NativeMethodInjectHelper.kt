/*
 * Reflective registry mapping a class name to the bridge-callable methods of that class, keyed by
 * method name. inject scans a class only when it has no entry; putMethod keeps public, non-static
 * methods, including inherited public ones as Class.methods returns them, whose parameters are
 * exactly a ScriptRequestBody followed by an IBaseBridgeCallBack or a ComBridgeCallback.
 * findMethod returns null for empty names or unscanned classes, and clearMethodsForClazz drops a
 * class so that the next inject scans it again.
 */
package com.ixlalor.community.jsbridge.base

import com.ixlalor.community.jsbridge.bridge.ComBridgeCallback

import java.lang.reflect.Method
import java.lang.reflect.Modifier

import com.dalreren.perftest.Logger

class NativeMethodInjectHelper : NoProguard {

    /**
     * key1：类名
     * key2：方法名
     * value：方法
     */
    private val nativeMethodMap = mutableMapOf<String, MutableMap<String, Method>>()

    private fun putMethod(c: Class<*>?) {
        c ?: return
        val itemMap = mutableMapOf<String, Method>()
        val methods = c.methods
        // Returning here stores no entry, so inject will try the class again next time.
        if (methods.isNullOrEmpty()) return
        methods.forEach {
            val modifiers = it.modifiers
            // 不是static方法 且是public方法
            if (isPublishForModifier(modifiers)
                && !isStaticForModifier(modifiers)
            ) {
                val parameterTypes = it.parameterTypes
                if (parameterTypes.isNullOrEmpty()) return@forEach
                // 参数为2个，且参数一为ScriptRequestBody，参数二为IBaseBridgeCallBack的对象或ComBridgeCallback
                if (parameterTypes.size == 2
                    && ScriptRequestBody::class.java == parameterTypes[0]
                    && isValidParams(parameterTypes[1])
                ) {
                    Logger.info(TAG, "putMethod name：${it.name}")
                    // Overloads share one key, so only one method per name survives, and which one
                    // depends on the order Class.methods returns.
                    itemMap[it.name] = it
                }
            }
        }
        // An empty map is still stored, marking the class as scanned.
        nativeMethodMap[c.name] = itemMap
    }

    fun findMethod(clazzName: String?, methodName: String?): Method? {
        if (!clazzName.isNullOrEmpty() && !methodName.isNullOrEmpty()
            && nativeMethodMap.containsKey(clazzName)
        ) {
            return nativeMethodMap[clazzName]?.get(methodName)
        }
        return null
    }

    fun inject(clazz: Class<*>) {
        if (nativeMethodMap[clazz.name] == null) {
            putMethod(clazz)
        }
    }

    /**
     * 判断是否是IBaseBridgeCallBack或ComBridgeCallback
     */
    private fun isValidParams(clazz: Class<*>?): Boolean {
        // Exact type match: a parameter declared as some other implementation of
        // IBaseBridgeCallBack does not qualify.
        return clazz == IBaseBridgeCallBack::class.java
            || clazz == ComBridgeCallback::class.java
    }

    private fun isPublishForModifier(modifiers: Int): Boolean {
        return Modifier.PUBLIC and modifiers != 0
    }

    private fun isStaticForModifier(modifiers: Int): Boolean {
        return Modifier.STATIC and modifiers != 0
    }

    fun clearMethodsForClazz(clazz: Class<*>) {
        nativeMethodMap.remove(clazz.name)
    }

    companion object {
        private const val TAG = "NativeMethodInjectHelper"
    }
}
