/*
 * Request with abort() and a body() BufferSink that may throw IOException.
 */
package com.dalreren.perftest

import java.io.IOException

interface CancelableRequest {
    fun abort() // 中断操作

    @Throws(IOException::class)
    fun body(): BufferSink // 获取 BufferSink
}
