@file:RestrictTo(RestrictTo.Scope.LIBRARY)

package com.dalreren.perftest

import androidx.annotation.RestrictTo
import androidx.paging.LoadType
import androidx.paging.l

/**
 * 与 previous 比较：previous 为空、由 b 变为 a、或 a()/b() 不同时返回 true；
 * 由 a 变为 b 时返回 false；否则比较 loadType 方向上的 e() 值
 *
 * @param previous 前一个值，可为空
 * @param loadType 要比较的加载类型
 */
internal fun l.isLoadStateChanged(previous: l?, loadType: LoadType): Boolean {
    // Checks run in order. The b and a switches decide before a() or b() are compared, and the
    // last case is true only when e() decreased.
    return when {
        previous == null -> true
        previous is l.b && this is l.a -> true
        this is l.b && previous is l.a -> false
        this@isLoadStateChanged.a() != previous.a() -> true
        this.b() != previous.b() -> true
        else -> previous.e(loadType) > this@isLoadStateChanged.e(loadType)
    }
}
