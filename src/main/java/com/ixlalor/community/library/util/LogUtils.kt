/*
 * Filters log messages by level and forwards them to android.util.Log under a tag prefixed with
 * "Community/". With the threshold at WARN, the debug and info helpers print nothing, and only
 * warn and error calls reach the log.
 */
package com.ixlalor.community.library.util

import android.util.Log

object LogUtils {
    private val minLevel = Log.WARN

    @JvmStatic
    fun logDebug(msg: String) {
        logWithLevel(Log.DEBUG, "", msg)
    }

    @JvmStatic
    fun logDebugWithTag(tag: String, msg: String) {
        logWithLevel(Log.DEBUG, tag, msg)
    }

    @JvmStatic
    fun logErrorWithTag(tag: String, msg: String) {
        logWithLevel(Log.ERROR, tag, msg)
    }

    @JvmStatic
    fun logErrorWithThrowable(tag: String?, msg: String?, tr: Throwable?) {
        // This uses the same threshold check as logWithLevel, done here directly so that the
        // throwable can be passed to Log.e.
        if (minLevel <= Log.ERROR) {
            Log.e("Community/$tag", msg, tr)
        }
    }

    @JvmStatic
    fun logInfoWithTag(tag: String, msg: String) {
        logWithLevel(Log.INFO, tag, msg)
    }

    private fun logWithLevel(level: Int, tag: String, msg: String) {
        // Priorities are ordered VERBOSE < DEBUG < INFO < WARN < ERROR, so a DEBUG call (3) is
        // below WARN (5) and returns here.
        if (level < minLevel) {
            return
        }

        val tagWithPrefix = "Community/$tag"
        when (level) {
            Log.ERROR -> Log.e(tagWithPrefix, msg)
            Log.WARN -> Log.w(tagWithPrefix, msg)
            Log.INFO -> Log.i(tagWithPrefix, msg)
            Log.DEBUG -> Log.d(tagWithPrefix, msg)
            Log.VERBOSE -> Log.v(tagWithPrefix, msg)
            else -> {
            }
        }
    }

    @JvmStatic
    fun logWarnWithTag(tag: String, msg: String) {
        logWithLevel(Log.WARN, tag, msg)
    }
}
