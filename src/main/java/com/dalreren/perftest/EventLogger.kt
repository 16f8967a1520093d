/*
 * Declares the single method through which a session event is passed to a logger.
 */
package com.dalreren.perftest

/**
 * 事件日志记录接口，用于记录会话事件。
 */
interface EventLogger {
    fun log(sessionEvent: SessionEvent)
}
