/*
 * Keeps a Handler bound to the main looper, created along with the holder.
 */
package com.dalreren.perftest

import android.os.Handler
import android.os.Looper

class MainHandlerHolder {
    private var mainHandler = Handler(Looper.getMainLooper())

}
