package com.heytap.store.platform.share.factory

/**
 * Implementations keep an exception from the thread that failed so another thread can read it
 * later.
 */
interface ICheck {

    /**
     * 捕获异常
     * 发生异常的线程保存其异常
     */
    fun catchException()

    /**
     * 检查异常
     *
     * @return Exception? 检查到异常则返回,没有异常返回null
     */
    fun checkException(): Throwable?
}
