package com.heytap.store.platform.share.factory

import java.lang.ref.WeakReference

/**
 * 弱引用处理
 *
 */
interface IWeakReference<T> {

    /**
     * 获取弱引用
     *
     * @return 弱引用
     */
    fun getWeak(): WeakReference<T>?

    /**
     * 设置弱引用
     *
     * @param weak 弱引用的值
     */
    fun setWeak(weak: WeakReference<T>?)
}
