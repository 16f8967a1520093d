@file:JvmName("AtomicReferenceExtKt")

package com.dalreren.perftest

import java.util.concurrent.atomic.AtomicReference

/**
 * AtomicReference 的扩展属性
 * 允许以属性访问的方式直接读写原子变量
 */
var <T> AtomicReference<T>.value: T
    get() = get()
    set(value) {
        set(value)
    }
