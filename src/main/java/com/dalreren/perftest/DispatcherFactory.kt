/*
 * Contract for factories that build a Dispatcher: each gives an error hint and a load priority,
 * and creation gets every available factory and may throw reflection exceptions.
 */
package com.dalreren.perftest

import java.lang.reflect.InvocationTargetException

/**
 * 分发器工厂，实现类用于创建 [Dispatcher] 实例。
 */
interface DispatcherFactory {

    /**
     * 当工厂加载失败时，返回提供给用户的错误提示信息。
     */
    fun hintOnError(): String

    /**
     * 获取将创建的分发器加载的优先级。
     */
    fun getLoadPriority(): Int

    /**
     * 基于所有可用工厂创建分发器。
     */
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createDispatcher(allFactories: List<DispatcherFactory>): Dispatcher
}
