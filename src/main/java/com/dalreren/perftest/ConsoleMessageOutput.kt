package com.dalreren.perftest

import android.webkit.ConsoleMessage

/**
 * Receives console messages reported by a web page.
 */
interface ConsoleMessageOutput {
    fun output(message: ConsoleMessage)
}
