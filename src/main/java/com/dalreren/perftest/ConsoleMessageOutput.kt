package com.dalreren.perftest

import android.webkit.ConsoleMessage

/**
 * Receives console messages reported by a web page.
 */
interface ConsoleMessageOutput {
    fun output(message: ConsoleMessage)

    companion object {
        /** The web container's output: each message goes to the log at its own level, with its source and line. */
        private val instance = object : ConsoleMessageOutput {
            override fun output(message: ConsoleMessage) {
                val text = "${message.message()} (${message.sourceId()}:${message.lineNumber()})"
                when (message.messageLevel()) {
                    ConsoleMessage.MessageLevel.ERROR -> AppLogger2.e("WebConsole", text)
                    ConsoleMessage.MessageLevel.WARNING -> AppLogger2.w("WebConsole", text)
                    else -> AppLogger2.d("WebConsole", text)
                }
            }
        }

        @JvmStatic
        fun getInstance(): ConsoleMessageOutput = instance
    }
}
