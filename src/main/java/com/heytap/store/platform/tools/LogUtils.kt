package com.heytap.store.platform.tools

import android.util.Log

/**
 * Store SDK log: the first argument is the message, or the tag when more follow.
 */
object LogUtils {

    private const val TAG = "StoreSdk"

    @JvmStatic
    fun d(vararg contents: Any?) {
        Log.d(tagOf(contents), messageOf(contents))
    }

    @JvmStatic
    fun i(vararg contents: Any?) {
        Log.i(tagOf(contents), messageOf(contents))
    }

    @JvmStatic
    fun e(vararg contents: Any?) {
        Log.e(tagOf(contents), messageOf(contents))
    }

    private fun tagOf(contents: Array<out Any?>): String =
        if (contents.size > 1) contents[0].toString() else TAG

    private fun messageOf(contents: Array<out Any?>): String = when {
        contents.isEmpty() -> ""
        contents.size == 1 -> contents[0].let { if (it is Throwable) Log.getStackTraceString(it) else it.toString() }
        else -> contents.drop(1).joinToString(" ")
    }
}
