/*
 * Contract for exposing a Context that may be absent and for registering listeners that wait for
 * it to become available.
 */
package com.dalreren.perftest

import android.content.Context

interface ContextHolder {
    /**
     * 获取上下文
     */
    fun peekAvailableContext(): Context?

    fun addOnContextAvailableListener(listener: OnContextAvailableListener)
    fun removeOnContextAvailableListener(listener: OnContextAvailableListener)
}
