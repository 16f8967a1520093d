/*
 * Maps a log record's java.util.logging level to an Android priority: above INFO becomes WARN,
 * INFO stays INFO, and lower levels become DEBUG.
 */
package com.dalreren.perftest

import android.util.Log
import java.util.logging.Level
import java.util.logging.LogRecord

internal fun LogRecord.androidLevel(): Int {
    return when {
        level.intValue() > Level.INFO.intValue() -> Log.WARN
        level.intValue() == Level.INFO.intValue() -> Log.INFO
        else -> Log.DEBUG
    }
}
