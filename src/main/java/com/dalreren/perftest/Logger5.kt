package com.dalreren.perftest

import android.content.Context
import android.util.Log

/**
 * The program's log: each call takes a tag, a message (either may be null) and, optionally, the
 * error the message is about, and writes them to logcat.
 */
object Logger5 {
    /** The lowest priority written (android.util.Log levels); lower ones are dropped. */
    @Volatile
    private var level: Int = Log.VERBOSE

    @JvmStatic
    fun setLevel(level: Int) {
        this.level = level
    }

    @JvmStatic
    fun init(context: Context) {
        Log.i("Logger5", "log started for " + context.packageName)
    }

    @JvmStatic
    @JvmOverloads
    fun d(tag: String?, msg: String?, t: Throwable? = null) = write(Log.DEBUG, tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun i(tag: String?, msg: String?, t: Throwable? = null) = write(Log.INFO, tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun w(tag: String?, msg: String?, t: Throwable? = null) = write(Log.WARN, tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String?, t: Throwable? = null) = write(Log.ERROR, tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String?, msg: String?, t: Throwable? = null) = d(tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun g(tag: String?, msg: String?, t: Throwable? = null) = i(tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun info(tag: String?, msg: String?, t: Throwable? = null) = i(tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String?, msg: String?, t: Throwable? = null) = w(tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, msg: String?, t: Throwable? = null) = e(tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun exception(tag: String?, msg: String?, t: Throwable?) = e(tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun log(tag: String?, msg: String? = null) = d(tag, msg)

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String?, msg: String?, t: Throwable? = null) = e(tag, msg, t)

    private fun write(priority: Int, tag: String?, msg: String?, t: Throwable?) {
        if (priority < level) return
        val text = listOfNotNull(msg, t?.let { Log.getStackTraceString(it) }).joinToString("\n")
        Log.println(priority, tag ?: "Community", text)
    }
}
