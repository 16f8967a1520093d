/*
 * Declares one method taking SessionDetails, with an empty companion object.
 */
package com.dalreren.perftest

/**
 * 用于记录会话信息。
 */
interface SessionLogger {
    fun mayLogSession(sessionDetails: SessionDetails)

    companion object {}
}
