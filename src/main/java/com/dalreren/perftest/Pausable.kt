package com.dalreren.perftest

/**
 * This is polled before work continues. A true result means the work should stop for now.
 */
interface Pausable {
    /**
     * 是否应暂停。
     * @return true：应暂停；false：可继续执行。
     */
    fun shouldPause(): Boolean
}
