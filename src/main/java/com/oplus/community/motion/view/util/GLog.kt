package com.oplus.community.motion.view.util

import android.util.Log

/** Logging of the motion-photo views, over android.util.Log; message builders run only when logged. */
object GLog {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, throwable: Throwable?, message: () -> String) {
        Log.e(tag, message(), throwable)
    }
}
