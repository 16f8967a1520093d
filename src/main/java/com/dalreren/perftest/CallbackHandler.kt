package com.dalreren.perftest

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * A main-thread handler whose messages go to a callback that its owner can drop (set to null) once
 * it is gone, so a late message reaches nobody.
 */
class CallbackHandler(private var callback: Handler.Callback?) {
    private val handler = Handler(Looper.getMainLooper()) { msg: Message -> callback?.handleMessage(msg) ?: false }

    fun getHandler(): Handler = handler

    fun setCallback(callback: Handler.Callback?) {
        this.callback = callback
    }
}
