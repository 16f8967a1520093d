package com.dalreren.perftest

import android.util.Log

/**
 * The program's log: each call writes one logcat line under the given tag; a null message is
 * written as empty.
 */
object Logger {

    @JvmStatic
    @JvmOverloads
    fun d(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.d(tag, msg.orEmpty(), tr)
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.i(tag, msg.orEmpty(), tr)
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.w(tag, msg.orEmpty(), tr)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.e(tag, msg.orEmpty(), tr)
    }

    @JvmStatic
    fun log(tag: String?, msg: String?) = d(tag, msg)

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String?, msg: String?, tr: Throwable? = null) = d(tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun info(tag: String?, msg: String?, tr: Throwable? = null) = i(tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String?, msg: String?, tr: Throwable? = null) = w(tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, msg: String?, tr: Throwable? = null) = e(tag, msg, tr)

    @JvmStatic
    fun exception(tag: String?, msg: String?, tr: Throwable?) = e(tag, msg, tr)

    @JvmStatic
    fun errorWithCause(tag: String?, msg: String?, tr: Throwable?) = e(tag, msg, tr)
}
