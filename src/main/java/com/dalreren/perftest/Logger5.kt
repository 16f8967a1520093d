package com.dalreren.perftest

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

/**
 * The community's log: Android's log under the caller's tag. Debug and verbose lines are written
 * only by a debuggable build (init reads the flag); info, warnings and errors always are.
 */
object Logger5 {

    @Volatile
    private var debuggable = false

    @JvmStatic
    fun init(context: Context) {
        debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    @JvmStatic
    @JvmOverloads
    fun d(tag: String, msg: String?, tr: Throwable? = null) {
        if (debuggable || tr != null) Log.d(tag, msg.orEmpty(), tr)
    }

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String, msg: String?, tr: Throwable? = null) = d(tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun log(tag: String, msg: String?, tr: Throwable? = null) = d(tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun i(tag: String, msg: String?, tr: Throwable? = null) {
        Log.i(tag, msg.orEmpty(), tr)
    }

    @JvmStatic
    @JvmOverloads
    fun info(tag: String, msg: String?, tr: Throwable? = null) = i(tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun g(tag: String, msg: String?, tr: Throwable? = null) = i(tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, msg: String?, tr: Throwable? = null) {
        Log.w(tag, msg.orEmpty(), tr)
    }

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, msg: String?, tr: Throwable? = null) = w(tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, msg: String?, tr: Throwable? = null) {
        Log.e(tag, msg.orEmpty(), tr)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, msg: String?, tr: Throwable? = null) = e(tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun exception(tag: String, msg: String?, tr: Throwable? = null) = e(tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String, msg: String?, tr: Throwable? = null) = e(tag, msg, tr)
}
